/*
 * Every log call goes through Dispatcher, which passes it to each tree in treeArray in order;
 * error(e) logs e's text at ERROR priority with e attached.
 */
package logging

import android.util.Log

/**
 * Plant-able logging: every call goes through Dispatcher to each planted tree.
 */
object Log2 {
    abstract class Tree {
        abstract fun log(priority: Int, message: String, t: Throwable?)
    }

    @JvmField val trees = ArrayList<Tree>()
    /**
     * Dispatcher reads this array, never trees; volatile makes a newly assigned array visible to
     * other threads.
     */
    @Volatile @JvmField var treeArray: Array<Tree> = emptyArray()

    @JvmField val Dispatcher: Tree = object : Tree() {
        override fun log(priority: Int, message: String, t: Throwable?) {
            for (tree in treeArray) tree.log(priority, message, t)
        }
    }

    @JvmStatic fun error(e: Throwable) = Dispatcher.log(Log.ERROR, e.toString(), e)
}
