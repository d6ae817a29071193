package rules

import android.content.Context
import core.VpnServiceController
import java.io.File

/** Locates the ACL (routing rules) files. */
object ProfileHolder {
    fun fileFor(id: String, context: Context = VpnServiceController.context()): File =
        File(context.noBackupFilesDir, "$id.acl")
}
