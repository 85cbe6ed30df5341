// The rich-text renderer's zero-width mark that records where a numbered-list item starts and its number.
package richtext

class NumberMark(val mesageNumber: Int)
