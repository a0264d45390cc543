/*
 * Shows a transparent, title-less, full-screen dialog with a VTPermission's title and desc, and
 * asks for every name in ps through RxPermissions as soon as its view is created. Each emitted
 * result is handled on its own. A grant, or a refusal where a rationale may still be shown, closes
 * the dialog and goes to the Callback2. Otherwise an AlertDialog shows reject_desc and offers the
 * app's system settings page. setVtPermission and setCallback must both be called before the
 * dialog is shown, and the subscription is disposed with the view.
 */
package com.quanolin.qingqing.widget

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.DialogFragment
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import com.quanolin.qingqing.R
import com.quanolin.qingqing.model.VTPermission

class PermissionDialog : DialogFragment() {
    private val tag: String = "PermissionDialog"
    /**
     * setVtPermission must be called before the view is created; bindViews and requestPermissions
     * read it. A dialog recreated without it closes in onCreateView.
     */
    private lateinit var vtPermission: VTPermission
    /**
     * Read in handleResult, so it throws there if setCallback was never called.
     */
    private lateinit var cbp: Callback2
    lateinit var title_tv: TextView
    lateinit var desc_tv: TextView
    /**
     * Held so onDestroyView can stop results from arriving after the view is gone.
     */
    private var permissionDisposable: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Recreated by the system, the dialog has lost its permission and callback, so it closes.
        if (!::vtPermission.isInitialized) {
            dismissAllowingStateLoss()
            return null
        }
        val window = dialog?.window
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        // The dialog window does not take input focus.
        window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        val view = inflater.inflate(R.layout.dialog_permission, container, false)
        bindViews(view)
        requestPermissions()
        return view
    }

    override fun onDestroyView() {
        permissionDisposable?.dispose()
        permissionDisposable = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // A null dialog or window throws here, so the fragment must be shown as a dialog.
        val window = dialog?.window!!
        val attributes = window.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT
        // Full width and height anchored at the top make the transparent window cover the screen.
        attributes.gravity = Gravity.TOP
        window.attributes = attributes
    }

    fun bindViews(view: View) {
        title_tv = view.findViewById(R.id.tv_title)
        desc_tv = view.findViewById(R.id.tv_desc)
        title_tv.text = vtPermission.title
        desc_tv.text = vtPermission.desc
    }

    @SuppressLint("CheckResult")
    fun requestPermissions() {
        val activity = activity
        if (activity != null) {
            // Without an attached activity no request is made, and nothing closes the dialog.
            val permissionRequester = RxPermissions(activity)
            permissionDisposable = permissionRequester.requestEach(*vtPermission.ps)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ result -> handleResult(result) },
                            { error -> logError(error) })
        }
    }

    fun setCallback(cbp: Callback2): PermissionDialog {
        this.cbp = cbp
        return this
    }

    fun setVtPermission(vtPermission: VTPermission): PermissionDialog {
        this.vtPermission = vtPermission
        return this
    }

    private fun handleResult(result: Permission) {
        // A rationale flag means the refusal can still be asked again, so it is reported like a
        // grant; granted=false with rationale=false reaches the settings prompt below.
        if (result.granted || result.shouldShowRequestPermissionRationale) {
            val dialog = this.dialog
            dialog?.dismiss()
            cbp.onResult(result)
            return
        }
        AlertDialog.Builder(context)
                .setMessage(vtPermission.reject_desc)
                .setPositiveButton(R.string.permission_dialog_positive,
                        DialogInterface.OnClickListener { dialog, which ->  onPositiveClick(dialog, which) })
                .setNegativeButton(R.string.permission_dialog_negative,
                        DialogInterface.OnClickListener { dialog, which -> onNegativeClick(dialog, which) })
                .setOnCancelListener {
                    // Cancelling the prompt with back or an outside touch reports the refusal like
                    // the path above.
                    val dialog = this.dialog
                    dialog?.dismiss()
                    cbp.onResult(result)
                    it?.dismiss()
                }
                .show()
    }

    /**
     * Closes both dialogs and leaves the callback uncalled, handing the user to the settings
     * screen.
     */
    private fun onPositiveClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        val dialogP = this.dialog
        dialogP?.dismiss()
        // The package URI points the details screen at this app.
        startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", requireContext().packageName, null)))
    }

    /**
     * Closes both dialogs; the refusal is never passed to the callback.
     */
    private fun onNegativeClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        val dialogP = this.dialog
        dialogP?.dismiss()
    }

    private fun logError(error: Throwable) {
        // A request error is only logged, and the callback is not called.
        Log.e("PermissionActivity", "error: $error")
    }

    /**
     * Receives each result that was granted, may be asked again, or whose refusal prompt was
     * cancelled.
     */
    interface Callback2 {
        fun onResult(result: Permission)
    }

}
