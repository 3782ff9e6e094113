package telretro.flashtutor.common.datamodel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.CollectionUtils;
import unnamed.CopyableItem;
import unnamed.CsvTable;
import unnamed.FlashcardDatabase;
import unnamed.WrappedException;

/**
 * One flashcard: a front-back pair of text together with its answer history.
 */
public class Card implements CopyableItem, Comparable {

  /**
   * Marks a card with no importance. It is the smallest int, so no parsed value can collide with
   * it except this same number.
   */
  public static int UNKNOWN_IMPORTANCE = Integer.MIN_VALUE;

  /**
   * Not written by writeRow, so skip times are lost on export.
   */
  transient long skippedTime;

  public long dbid;

  public String front;

  public String back;

  public int correctStreak;

  transient private List listeners = new ArrayList(3);

  /** The date of the last answer; default zero. */
  public long lastAnsweredTime;

  /** Set when the card is answered and cleared when its history is reset. */
  public boolean promoted;

  public int numCorrect;

  public int numIncorrect;

  private transient CardSet cardSet;

  public int importance;

  public Card() {
  }

  public Card(String front, String back) {
    this(front, back, UNKNOWN_IMPORTANCE);
  }

  public Card(String front, String back, int importance) {
    this.front = front;
    this.back = back;
    this.importance = importance;
  }

  /**
   * Tolerates a null listener list.
   */
  private void notifyAfterChange(ChangeType reason) {
    if (this.listeners != null) {
      for (Iterator itr = CollectionUtils.toIterable(this.listeners).iterator(); itr
          .hasNext();) {
        ((Listener) itr.next()).onAfterChange(this, reason);
      }
    }
  }

  /**
   * Order matters: listeners see the old state first, and the card is saved before listeners see
   * the new state. If saving throws, onAfterChange is not called. SKIP and FULL_HISTORY_CHANGE
   * leave promoted unchanged.
   */
  private void applyHistory(History history, boolean save, ChangeType reason)
      throws WrappedException {
    notifyBeforeChange(reason);
    this.numCorrect = history.numCorrect;
    this.numIncorrect = history.numIncorrect;
    this.correctStreak = history.correctStreak;
    this.lastAnsweredTime = history.lastAnsweredTime;
    this.skippedTime = history.skippedTime;
    if (reason == ChangeType.CORRECT || reason == ChangeType.INCORRECT) {
      this.promoted = true;
    } else if (reason == ChangeType.HISTORY_RESET) {
      this.promoted = false;
    }
    if (save) {
      FlashcardDatabase.saveCard(this);
    }
    notifyAfterChange(reason);
  }

  public CardSet getCardSet() {
    return cardSet;
  }

  private void notifyBeforeChange(ChangeType reason) {
    if (this.listeners != null) {
      for (Iterator itr = CollectionUtils.toIterable(this.listeners).iterator(); itr
          .hasNext();) {
        ((Listener) itr.next()).onBeforeChange(this, reason);
      }
    }
  }

  /**
   * Does not save the card; the caller decides when to persist.
   */
  public void edit(String newFront, String newBack, int newImportance) {
    notifyBeforeChange(ChangeType.EDIT);
    this.front = newFront;
    this.back = newBack;
    this.importance = newImportance;
    notifyAfterChange(ChangeType.EDIT);
  }

  /**
   * Any rating other than SKIP or CORRECT counts as incorrect. For example, with numCorrect 2 and
   * streak 2, an incorrect answer gives numIncorrect plus one and streak 0. A skip only stamps
   * skippedTime and leaves the counts alone.
   */
  public void recordAnswer(ChangeType rating, boolean save)
      throws WrappedException {
    History h = new History(this);
    if (rating == ChangeType.SKIP) {
      h.skippedTime = System.currentTimeMillis();
    } else {
      // the answer time is set the same way for correct and incorrect answers
      h.lastAnsweredTime = System.currentTimeMillis();
      if (rating == ChangeType.CORRECT) {
        h.numCorrect++;
        h.correctStreak++;
      } else {
        h.numIncorrect++;
        h.correctStreak = 0;
      }
    }
    applyHistory(h, save, rating);
  }

  public void setHistory(History history, boolean save)
      throws WrappedException {
    applyHistory(history, save, ChangeType.FULL_HISTORY_CHANGE);
  }

  public void addListener(Listener listener) {
    this.listeners.add(listener);
  }

  public void setCardSet(CardSet cardSet) {
    this.cardSet = cardSet;
  }

  /**
   * Column order must match the constants FRONT through MASTERED that readRow uses.
   */
  public void writeRow(CsvTable table) {
    table.addRow(this.front, this.back, this.importance, this.numCorrect, this.numIncorrect,
        this.correctStreak, this.lastAnsweredTime, this.promoted);
  }

  /**
   * When loadStats is false the history fields keep whatever values they had.
   */
  public void readRow(CsvTable table, int row, boolean loadStats) {
    // 0-based column numbers:
    this.front = table.getCell(row, FRONT);
    this.back = table.getCell(row, BACK);
    if (table.rowSize(row) > IMPORTANCE) {
      try {
        this.importance = Integer.parseInt(table.getCell(row, IMPORTANCE));
      } catch (NumberFormatException nfe) {
        this.importance = UNKNOWN_IMPORTANCE;
      }
    } else {
      // no importance column means undefined importance
      this.importance = UNKNOWN_IMPORTANCE;
    }
    if (loadStats) {
      // These three columns are parsed without a presence check and throw NumberFormatException on
      // non-numeric text.
      this.numCorrect = Integer.parseInt(table.getCell(row, NUM_CORRECT));
      this.numIncorrect = Integer.parseInt(table.getCell(row, NUM_INCORRECT));
      this.correctStreak = Integer.parseInt(table.getCell(row, CORRECT_STREAK));
      if (table.isValidCell(row, LAST_ANSWERED_TIME)) {
        this.lastAnsweredTime = Long.parseLong(table
            .getCell(row, LAST_ANSWERED_TIME));
      }
      // hasHistory reads the counts loaded just above, so this must stay after them.
      if (table.isValidCell(row, MASTERED)) {
        this.promoted = Boolean.parseBoolean(table.getCell(row, MASTERED));
      } else {
        // without the column, a card that has been answered counts as promoted
        this.promoted = hasHistory();
      }
    }
  }

  public void resetHistory(boolean save) throws WrappedException {
    applyHistory(new History(), save, ChangeType.HISTORY_RESET);
  }

  public void setPromoted(boolean newValue, boolean save)
      throws WrappedException {
    notifyBeforeChange(ChangeType.PROMOTION_CHANGE);
    this.promoted = newValue;
    if (save) {
      FlashcardDatabase.saveCard(this);
    }
    notifyAfterChange(ChangeType.PROMOTION_CHANGE);
  }

  /**
   * Correct and incorrect counts and the streak are not compared.
   */
  public boolean isSameAs(Card other) {
    // compares the text, importance and answer state
    return this.front.equals(other.front) && this.back.equals(other.back)
        && this.importance == other.importance
        && this.lastAnsweredTime == other.lastAnsweredTime
        && this.promoted == other.promoted;
  }

  public void removeListener(Listener listener) {
    this.listeners.remove(listener);
  }

  public int compareFront(Card flashcard) {
    return this.front.compareTo(flashcard.front);
  }

  /**
   * Skips alone do not count as history.
   */
  public boolean hasHistory() {
    return this.numCorrect + this.numIncorrect > 0;
  }

  public History getHistory() {
    return new History(this);
  }

  public Object clone() {
    return copy();
  }

  /**
   * Throws ClassCastException for anything but a Card; orders by front text.
   */
  public int compareTo(Object o) {
    return compareFront((Card) o);
  }

  public String toString() {
    return this.front;
  }

  // centralize our knowledge of the column numbers
  private static final int FRONT = 0, BACK = 1, NUM_CORRECT = 3,
      NUM_INCORRECT = 4, CORRECT_STREAK = 5, LAST_ANSWERED_TIME = 6,
      MASTERED = 7, IMPORTANCE = 2;

  public long getSkippedTime() {
    return this.skippedTime;
  }

  /**
   * A shallow copy: the copy shares the listener list and card set with this card.
   */
  public Card copy() {
    try {
      return (Card) super.clone();
    } catch (CloneNotSupportedException e) {
      throw new AssertionError();
    }
  }

  /** The kind of change being made to a card. */
  public enum ChangeType {

    /** The card was known. */
    CORRECT,

    /** The card was unknown. */
    INCORRECT,

    /** The card was skipped. */
    SKIP,

    /** A full history is set at once. */
    FULL_HISTORY_CHANGE,

    /** The accumulated history on the card was reset. */
    HISTORY_RESET,

    /** There was a change in the promoted field. */
    PROMOTION_CHANGE,

    /** The front, back and importance of the card were edited. */
    EDIT;
  }

  /**
   * A snapshot of a card's answer counters. The no-argument form is all zeros and is what a reset
   * applies.
   */
  public static class History implements Cloneable {
    public int numCorrect;

    public int numIncorrect;

    public int correctStreak;

    public long lastAnsweredTime;

    public long skippedTime;

    public History() {
    }

    public History(Card flashcard) {
      this.numCorrect = flashcard.numCorrect;
      this.numIncorrect = flashcard.numIncorrect;
      this.correctStreak = flashcard.correctStreak;
      this.lastAnsweredTime = flashcard.lastAnsweredTime;
      this.skippedTime = flashcard.skippedTime;
    }
  }

  /** Callbacks around changes to a card. */
  public static class Listener {

    /** This event occurs before the given {@link Card} changes. */
    public void onBeforeChange(Card card, ChangeType reason) {
      // implementation optional
    }

    /** This event occurs after the given {@link Card} changes. */
    public void onAfterChange(Card card, ChangeType reason) {
      // implementation optional
    }

  }

}
