package e.g

class d_2 internal constructor(private val f: e_2) : Iterator<IntRange> {

	// -1 -- not calculated, 0 -- no more ranges, 1 -- next range ready
	private var a = -1
	// Start of the range that is returned next
	private var b = e_2.d(f).coerceIn(0, e_2.b(f).length)
	// Index where the next search starts; -1 once the last range was produced
	private var c = b
	// Cached value for the next range, if found
	private var d: IntRange? = null
	private var e_4 = 0

	private fun a() {
		if (c < 0) {
			a = 0
			d = null
		} else {
			var matchFound = false
			// With limit 2, the first call searches and the second returns the remainder, so at
			// most 2 ranges; zero or less never stops early.
			if (e_2.c(f) > 0 && ++e_4 >= e_2.c(f)) {
				// Limit reached: the rest of the input is the last range
				matchFound = false
			} else if (c <= e_2.b(f).length) {
				val match = e_2.a(f)(e_2.b(f), c)
				if (match == null) {
					matchFound = false
				} else {
					val start = match.first
					val length = match.second
					// Next range to return is from b to start
					d = b until start
					b = start + length

					// If the match was empty, search on from the next position, otherwise from the end of this match.
					c = b + (if (length == 0) 1 else 0)
					a = 1
					matchFound = true
				}
			}
			if (!matchFound) {
				// Last one
				d = IntRange(b, e_2.b(f).lastIndex)
				c = -1
				a = 1
			}
		}
	}

	override fun hasNext(): Boolean {
		if (a == -1) {
			a()
		}
		return a == 1
	}

	override fun next(): IntRange {
		if (a == -1) {
			a()
		}
		if (a == 0) throw NoSuchElementException()
		val result = d as IntRange
		d = null
		a = -1 // Calculate the next range on the next request
		return result
	}
}
