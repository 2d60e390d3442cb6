package ru.torvevan

class ArpaPlusAdData {

	var appId: String? = null
		private set

	val imageUrls = emptyArray<ImageItem>()


	inner class ImageItem {

		internal var FileSize: Long = 0
		// Must be set before imageFileName is read, which throws on null; "img/a.png?v=1#t" gives
		// "a.png".
		internal var Url: String? = null

		// File name part of the URL, without query and fragment
		val imageFileName: String
			get() = Url!!.substring(Url!!.lastIndexOf('/') + 1).split("\\?".toRegex())
				.dropLastWhile { it.isEmpty() }.toTypedArray()[0].split("#".toRegex())
				.dropLastWhile { it.isEmpty() }.toTypedArray()[0]

	}
}
