package ru.vallelia.torvevan.models

/**
 * One card of the main screen: its name (string id), its picture (drawable id) and the layout of
 * shapes it opens.
 */
class CategoryItem(val header: Int, val imageResId: Int, val openLayoutId: Int)
