package dorvovia.app1111.view.Application

/**
 * Bundle key for the first argument; the writer and reader must use the same string.
 */
private const val ARG_PARAM1 = "param1"
