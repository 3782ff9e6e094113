package unnamed;

/**
 * A neighbour link of a TreeNode.
 */
final class LinkNode {
}
