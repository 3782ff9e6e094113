/*
 * A plain node holding a key, a value, two LinkNode links and a list of children.
 */
package unnamed;

import java.util.ArrayList;

final class TreeNode
{
	Object key;
	Object value;
	LinkNode left;
	ArrayList children;
	LinkNode right;
}
