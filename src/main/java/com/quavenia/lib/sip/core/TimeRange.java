/*
 * A mutable pair of long bounds, start and end, stored without checks.
 */
package com.quavenia.lib.sip.core;

final class TimeRange {
	long start, end;

	public TimeRange(long start, long end) {
		this.start = start;
		this.end = end;
	}
}
