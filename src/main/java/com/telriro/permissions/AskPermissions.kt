/*
 * Asks for runtime permissions for one activity through a headless fragment that is added when an
 * AskPermissions is constructed. A ViewModel scoped to the activity holds the caller's callback,
 * so any AskPermissions or fragment built for the same activity reaches the same callback.
 * requestPermissions reports success at once if nothing is missing. Otherwise it launches the
 * fragment's request, and handlePermissionsResult then checks the result again. If every denied
 * permission has no rationale, a dialog offers the app settings, and choosing it registers
 * lifecycle callbacks that retry on the next resume.
 */
package com.telriro.permissions

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.telriro.ads.fullscreen.interstitial.NoAutoInterstitialFragment
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.R

import java.lang.ref.WeakReference

/**
 * A theme of 0 is passed straight to AlertDialog.Builder, which then uses the context's default
 * alert dialog theme.
 */
class AskPermissions @JvmOverloads constructor(
    activity: AppCompatActivity,
    @StyleRes private val alertDialogThemeRes: Int = 0
) {
    /**
     * The fragment looks this up through requireActivity(), so both share one instance, and the
     * callback survives configuration changes.
     */
    internal val permissionViewModel =
        ViewModelProvider(activity)[SharedPermissionViewModel::class.java]
    /**
     * Holding the activity weakly means every method returns quietly once the activity has been
     * collected.
     */
    private val activityReference = WeakReference(activity)

    init {
        // Committing now, rather than later, lets the findFragmentByTag call in requestPermissions
        // find the fragment right after construction; allowing state loss lets it run after state
        // is saved.
        activity.supportFragmentManager.beginTransaction()
            .add(PermissionListenerFragment(), PermissionListenerFragment.TAG)
            .commitNowAllowingStateLoss()
    }

    class SharedPermissionViewModel : ViewModel() {
        var permissionCallback: PermissionResultCallback? = null
    }

    private fun destroy() {
        val activity = activityReference.get() ?: return
        val removeFragment =
            activity.supportFragmentManager.findFragmentByTag(PermissionListenerFragment.TAG)
        (removeFragment as? PermissionListenerFragment)?.let {
            activity.supportFragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss()
        }
    }

    /**
     * This checks each requested permission again instead of reading the launcher's map. For
     * example, with [CAMERA, MIC], CAMERA granted and MIC showing a rationale, it reports
     * onResult(false, [MIC], false).
     */
    private fun handlePermissionsResult(permissions: Array<out String>) {
        val activity = activityReference.get() ?: return
        val deniedPermissions = permissions.filterNot { permission ->
            PermissionUtils.hasPermission(activity, permission)
        }
        if (deniedPermissions.isEmpty()) {
            permissionViewModel.permissionCallback?.onResult(true, permissions.toList(), false)
            destroy()
            return
        }

        // The list is never empty here, so all() cannot be vacuously true. A single permission
        // that still shows a rationale makes this false.
        val isPermissionPermanentlyDenied = deniedPermissions.all { permission ->
            !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
        }

        if (isPermissionPermanentlyDenied) {
            handlePermissionDenied(permissions, deniedPermissions)
        } else {
            permissionViewModel.permissionCallback?.onResult(false, deniedPermissions, false)
        }
        // This runs right after the dialog is shown, not after it is answered, so the fragment is
        // gone while the user decides.
        destroy()
    }

    private fun handlePermissionDenied(
        permissions: Array<out String>,
        deniedPermissions: List<String>
    ) {
        val activity = activityReference.get() ?: return

        val title = activity.getString(R.string.ph_permission_dialog_title)
        val message = activity.getString(R.string.ph_permission_dialog_message)
        val positiveButtonText = activity.getString(R.string.ph_permission_dialog_positive)
        val negativeButtonText = activity.getString(R.string.ph_permission_dialog_negative)

        // In the callback, the third argument true tells the caller that the user declined to open
        // settings.
        showOpenSettingsDialog(
            context = activity,
            title = title,
            message = message,
            positiveButtonText = positiveButtonText,
            negativeButtonText = negativeButtonText
        ) { willOpenSettings ->
            if (willOpenSettings) {
                // Registration happens before settings opens, because the positive button invokes
                // this callback before openApplicationSettings. The resume after returning then
                // triggers the retry.
                val application = activity.application
                application.registerActivityLifecycleCallbacks(
                    PermissionRetryCallbacks(application, this, permissions)
                )
            }else{
                permissionViewModel.permissionCallback?.onResult(false, deniedPermissions, true)
            }
        }
    }

    private fun showOpenSettingsDialog(
        context: Context,
        title: String,
        message: String,
        positiveButtonText: String,
        negativeButtonText: String,
        actionDialogCallback: (Boolean) -> Unit
    ) {
        // Since the dialog can't be cancelled, only the two buttons close it, and each one invokes
        // actionDialogCallback.
        val builder = AlertDialog.Builder(context, alertDialogThemeRes)
            .setCancelable(false)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveButtonText) { dialogPositive, _ ->
                dialogPositive.dismiss()
                actionDialogCallback.invoke(true)
                PremiumHelper.getInstance().utils.openApplicationSettings(context)

            }.setNegativeButton(negativeButtonText) { dialogNegative, _ ->
                actionDialogCallback.invoke(false)
                dialogNegative.dismiss()
            }
        builder.show()
    }

    fun requestPermissions(
        permissions: List<String>,
        onPermissionResult: PermissionResultCallback
    ) {
        val activity = activityReference.get() ?: return
        // The callback is stored first because the all-granted shortcut, handlePermissionsResult
        // and the retry path all read it from the ViewModel.
        permissionViewModel.permissionCallback = onPermissionResult

        val missingPermissions = permissions.filter { permission ->
            ContextCompat.checkSelfPermission(
                activity,
                permission
            ) != PackageManager.PERMISSION_GRANTED
        }

        // For example, [CAMERA] already granted gives onResult(true, [CAMERA], false) with no
        // system prompt.
        if (missingPermissions.isEmpty()) {
            permissionViewModel.permissionCallback?.onResult(true, permissions, false)
            destroy()
            return
        }

        // Only the missing permissions are launched. If no listener fragment is found under the
        // tag, nothing is requested and the callback is never called.
        val permissionListenerFragment =
            activity.supportFragmentManager.findFragmentByTag(PermissionListenerFragment.TAG)
        (permissionListenerFragment as? PermissionListenerFragment)?.requestPermissionsInFragment(
            missingPermissions.toTypedArray()
        ) {
            // The result map is ignored. A new instance for the same activity adds another
            // listener fragment in its init, shares the ViewModel callback, and judges the full
            // original list.
            AskPermissions(activity, alertDialogThemeRes).handlePermissionsResult(permissions.toTypedArray())
        }
    }

    class PermissionListenerFragment : Fragment(), NoAutoInterstitialFragment {
        private var permissionCallback: ((Map<String, Boolean>) -> Unit)? = null
        private lateinit var permissionViewModel: SharedPermissionViewModel
        /**
         * Registering in a property initializer happens when the fragment is constructed, which
         * meets AndroidX's rule that launchers are registered before the fragment is started.
         */
        private val requestPermissionsLauncher: ActivityResultLauncher<Array<String>> =
            registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions()
            ) { result ->
                permissionCallback?.invoke(result)
            }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // This resolves the same activity-scoped instance that
            // AskPermissions.permissionViewModel uses.
            permissionViewModel = ViewModelProvider(requireActivity())[SharedPermissionViewModel::class.java]
        }

        companion object {
            const val TAG = "PermissionListenerFragment"
        }

        fun requestPermissionsInFragment(
            permissions: Array<String>,
            callback: (Map<String, Boolean>) -> Unit
        ) {
            // Each call replaces the previous callback, so only the latest request receives the
            // result map.
            permissionCallback = callback
            requestPermissionsLauncher.launch(permissions)
        }
    }
}
