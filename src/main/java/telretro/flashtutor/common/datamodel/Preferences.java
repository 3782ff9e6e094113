/*
 * Holds the user's display and study settings; copy makes a shallow clone, so the copy shares the
 * same intervals list.
 */
package telretro.flashtutor.common.datamodel;

import java.util.List;

/** User preferences. */
public class Preferences implements Cloneable {

  public double reverseCardPercent;

  public List intervals;

  public long dbid;

  public float textSizeCardFront;

  public float textSizeCardBack;

  public float textSizeList;

  /**
   * Compares the three text sizes, the reverse percent and the intervals list, but not dbid; it
   * throws when other's intervals is null.
   */
  public boolean equals(Object obj) {
    if (obj instanceof Preferences) {
      Preferences other = (Preferences) obj;
      return other.textSizeCardFront == this.textSizeCardFront
          && other.textSizeCardBack == this.textSizeCardBack
          && other.textSizeList == this.textSizeList
          && other.reverseCardPercent == this.reverseCardPercent
          && other.intervals.equals(this.intervals);
    } else {
      return false;
    }
  }

  public Preferences copy() {
    try {
      return (Preferences) super.clone();
    } catch (CloneNotSupportedException e) {
      throw new AssertionError();
    }
  }
}
