// Stand-in for a media player's SequenceableLoader.
package d6

interface LoadSource
