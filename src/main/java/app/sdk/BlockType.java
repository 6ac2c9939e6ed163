/*
 * Lists the kinds of text block, with NONE meaning no block.
 */
package app.sdk;

enum BlockType {
  NONE,
  BLOCKQUOTE,
  CODE,
  FENCED_CODE,
  HEADLINE,
  LIST_ITEM,
  ORDERED_LIST,
  PARAGRAPH,
  RULER,
  UNORDERED_LIST,
  XML,
  PLUGIN;
}
