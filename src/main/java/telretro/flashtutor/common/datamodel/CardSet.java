/*
 * Holds a named, ordered list of cards and moves it to and from a CSV table. writeRows puts a name
 * row first and then one row per card, and readRows reads that layout back, also accepting tables
 * with no name row. mergeCards swaps in another set's cards while keeping the history of matching
 * cards. The bulk history and promotion methods pass each card to its own Card method. Ordering
 * goes by name, while equality and hashing go by dbid only.
 */
package telretro.flashtutor.common.datamodel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.CsvTable;
import unnamed.RandomUtils;
import unnamed.WrappedException;

/**
 * A flashcard set (deck is another word that means the same thing).
 */
public class CardSet implements Comparable {

  public long dbid;

  public String name;

  public List cards;

  /**
   * Leaves cards null, so readRows or a direct assignment must fill the list before addCard or any
   * loop over cards runs.
   */
  public CardSet() {
  }

  public CardSet(String name) {
    this.name = name;
    this.cards = new ArrayList();
  }

  public void addCard(Card c) {
    c.setCardSet(this);
    this.cards.add(c);
  }

  public void mergeCards(CardSet other) {
    // take over the other set's cards and their order, but keep each existing
    // card (with its history) whose front is still present
    Map origCardsByFront = new HashMap();
    for (Iterator itr = this.cards.iterator(); itr.hasNext();) {
      Card orig = (Card) itr.next();
      origCardsByFront.put(orig.front, orig);
    }
    // From here on, this set and other hold the same list object, so the set calls below also show
    // through other.cards.
    this.cards = other.cards;
    for (int i = this.cards.size() - 1; i >= 0; i--) {
      Card c = (Card) this.cards.get(i);
      // Using remove rather than get means each original card is reused at most once. With fronts
      // A and B here and B, B and C in other, only the B at index 1 (reached first going
      // backwards) is replaced by the original, and A is dropped.
      Card orig = (Card) origCardsByFront.remove(c.front);
      if (orig != null) {
        orig.back = c.back;
        if(c.importance != Card.UNKNOWN_IMPORTANCE)
          orig.importance = c.importance;
        this.cards.set(i, orig);
      }
    }
  }

  public void writeRows(CsvTable table) {
    table.addRow("Name:", this.name);
    for (Iterator itr = this.cards.iterator(); itr.hasNext();) {
      Card card = (Card) itr.next();
      card.writeRow(table);
    }
  }

  public void readRows(CsvTable table, boolean loadStats) {
    int firstCard;
    // A leading "Name:" row counts only when it has a second cell; otherwise row 0 is read as a
    // card and the name becomes empty.
    if (table.getCell(0, 0).equals("Name:") && table.isValidCell(0, 1)) {
      this.name = table.getCell(0, 1);
      firstCard = 1;
    } else {
      this.name = "";
      firstCard = 0;
    }
    this.cards = new ArrayList();
    for (int i = firstCard; i < table.rowCount(); i++) {
      // Rows with fewer than two cells make no card, since readRow needs both a front and a back
      // column.
      if (table.rowSize(i) >= 2) {
        Card card = new Card();
        card.readRow(table, i, loadStats);
        this.cards.add(card);
      }
    }
  }

  public void resetHistory(boolean save) throws WrappedException {
    for (Iterator itr = this.cards.iterator(); itr.hasNext();) {
      ((Card) itr.next()).resetHistory(save);
    }
  }

  public void setPromoted(boolean newValue, boolean save)
      throws WrappedException {
    for (Iterator itr = this.cards.iterator(); itr.hasNext();) {
      ((Card) itr.next()).setPromoted(newValue, save);
    }
  }

  public int compareByName(CardSet other) {
    return RandomUtils.compareNullable(this.name, other.name);
  }

  public int compareTo(Object o) {
    return compareByName((CardSet) o);
  }

  /**
   * Two sets that share a dbid are equal even with different names or cards, so equals does not
   * agree with compareTo's name order.
   */
  public boolean equals(Object obj) {
    return obj instanceof CardSet && ((CardSet) obj).dbid == this.dbid;
  }

  public int hashCode() {
    return Long.hashCode(this.dbid);
  }

  public String toString() {
    return this.name;
  }

}
