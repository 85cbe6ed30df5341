// The rich-text renderer's zero-width mark that records where a bullet-list item starts.
package richtext

class BulletMark
