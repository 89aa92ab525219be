/*
 * Requests a single runtime permission and gives true if it is granted. When the permission is
 * already held, getSynchronousResult answers true and the Activity Result API returns that without
 * launching anything. Otherwise createIntent starts the system's multi-permission request with a
 * one-element array, and parseResult reads the first grant result.
 */
package permissions

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

/**
 * Asks for one runtime permission; the result is whether it is granted.
 */
class PermissionRequestContract : ActivityResultContract<String, Boolean>() {

    override fun createIntent(context: Context, input: String): Intent =
        Intent(ActivityResultContracts.RequestMultiplePermissions.ACTION_REQUEST_PERMISSIONS)
            .putExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS, arrayOf(input))

    /**
     * Returning null rather than false when the permission is missing is what makes the launcher
     * go on to the request.
     */
    override fun getSynchronousResult(context: Context, input: String): SynchronousResult<Boolean>? =
        if (ContextCompat.checkSelfPermission(context, input) == PackageManager.PERMISSION_GRANTED) SynchronousResult(true) else null

    /**
     * A missing intent or an empty grant array, as from a cancelled request, gives false, since
     * null never equals PERMISSION_GRANTED.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean =
        intent?.getIntArrayExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSION_GRANT_RESULTS)
            ?.firstOrNull() == PackageManager.PERMISSION_GRANTED
}
