// Stand-in for a Flutter engine timing helper that keeps its clock source.
package io.flutter.view

import xh.TimeSources

class s(val clock: TimeSources)
