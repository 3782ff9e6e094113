/*
 * Names a group of card sets kept as a set of ids; only the name constructor creates that set.
 */
package telretro.flashtutor.common.datamodel;

import java.util.HashSet;
import java.util.Set;

public class Selection {

  public String name;

  public Set setIds;

  public Selection() {
  }

  public Selection(String name) {
    this.name = name;
    this.setIds = new HashSet();
  }

  public String toString() {
    return this.name;
  }

}
