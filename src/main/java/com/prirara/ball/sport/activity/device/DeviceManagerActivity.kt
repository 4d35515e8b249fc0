/*
 * Shows the user's devices in a list and lets them mark some for deletion. The presenter loads the
 * list on start, on pull-to-refresh and after either delete callback. onDevicesLoaded replaces the
 * list and leaves edit mode. The title's right text toggles edit mode, which is copied into each
 * bean's isEdit flag. In edit mode the OK button joins the ids of beans marked isDelete into one
 * string and asks for confirmation in a dialog before the presenter deletes them.
 */
package com.prirara.ball.sport.activity.device

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.prirara.ball.sport.R
import com.prirara.ball.sport.activity.device.DeviceManagerContract.DeviceManagerView
import com.prirara.ball.sport.bean.DeviceManagerBean
import com.prirara.ball.sport.databinding.ActivityMyDeviceManagerBinding
import com.prirara.ball.sport.dialog.ConfirmDeleteDeviceDialog
import com.prirara.ball.sport.mpaas.http.request.DeleteDeviceListRequest
import com.prirara.ball.sport.mpass.response.DeviceManagerResponse
import com.prirara.common.base.activity.BaseMvpActivity
import com.prirara.common.extension.showToastRes
import com.qmuiteam.qmui.kotlin.onClick

@Route(path = "/setting/device_manager_activity")
class DeviceManagerActivity : BaseMvpActivity<ActivityMyDeviceManagerBinding, DeviceManagerView, DeviceManagerPresenter>(), DeviceManagerView {

    /**
     * Page-wide edit flag; each toggle writes it into every bean in deviceList.
     */
    private var isEdit = false
    /**
     * Holds the dialog while it is open and is set back to null when the dialog reports onDismiss.
     */
    private var confirmDialog: ConfirmDeleteDeviceDialog? = null

    private val deviceList = arrayListOf<DeviceManagerBean>()
    private val adapter = DeviceManagerAdapter(deviceList)
    override var presenter = DeviceManagerPresenter()

    private fun stopRefreshing() {
        mViewBinding.stateLayout.setRefreshing(false)
    }

    private fun setupRecyclerView() {
        mViewBinding.rvMyDevice.layoutManager = LinearLayoutManager(this)
        mViewBinding.rvMyDevice.adapter = adapter
    }

    private fun fetchDevices() {
        presenter.loadDevices()
    }

    override fun onDevicesDeleted() {
        fetchDevices()
    }

    override fun onDeleteFailed() {
        // A failed delete reloads the list, so it shows the devices the server still holds.
        fetchDevices()
    }

    override fun hasTitleBar(): Boolean {
        return true
    }

    override fun createImmersionBar(): ImmersionBar {
        return super.createImmersionBar().statusBarColor(R.color.common_color_ffffff)
    }

    /**
     * Only the loading and refresh indicators stop; the current list and edit state stay as they
     * are.
     */
    override fun onLoadFailed() {
        dismissLoading()
        stopRefreshing()
    }

    override fun onDevicesLoaded(deviceManagerResponse: DeviceManagerResponse?) {
        dismissLoading()
        stopRefreshing()

        // A null response stops the indicators but keeps the old list.
        deviceManagerResponse ?: return
        deviceList.clear()
        // The new beans start outside edit mode, so the page leaves it too.
        isEdit = false
        mViewBinding.btnOk.visibility = View.GONE
        // With no devices the right title is hidden. Otherwise it is reset to the edit label, to
        // match isEdit being false.
        if (deviceManagerResponse.deviceInfos.isNullOrEmpty()) {
            titleView?.setRightViewVisible(View.GONE)
        } else {
            titleView?.setRightTitle(getString(R.string.device_manager_edit))
            adapter.addData(deviceManagerResponse.deviceInfos!!)
        }
        adapter.notifyDataSetChanged()

        // Fills the format string with the deviceMaxNum value from the same response.
        mViewBinding.tvMaxDeviceNumber.text = String.format(getString(R.string.device_manager_max_device_number_display), deviceManagerResponse.deviceMaxNum)
    }

    override fun initData() {
        mViewBinding.stateLayout.setOnRefreshListener {
            fetchDevices()
        }

        titleView?.setTextRightOnClickListener {
            isEdit = !isEdit
            titleView?.setRightTitle(getString(if (isEdit) R.string.device_manager_cancel else R.string.device_manager_edit))

            for (bean in deviceList) {
                bean.isEdit = isEdit
                // Leaving edit mode clears every isDelete mark, so a selection never carries into
                // the next edit session.
                if (!bean.isEdit) {
                    bean.isDelete = false
                }
            }
            mViewBinding.btnOk.visibility = if (isEdit) View.VISIBLE else View.GONE
            adapter.notifyDataSetChanged()
        }

        mViewBinding.btnOk.onClick {
            // Collects the ids of marked beans, each followed by a comma, and skips beans without
            // a deviceId. For ids a and b the string is "a,b,".
            val chooseDeleteDeviceSb = StringBuffer()
            for (bean in deviceList) {
                if (bean.isDelete) {
                    chooseDeleteDeviceSb.append((bean.deviceId ?: continue) + ",")
                }
            }

            // Empty means no marked bean had an id, so the user is told to choose a device and no
            // dialog opens.
            if (TextUtils.isEmpty(chooseDeleteDeviceSb)) {
                showToastRes(R.string.device_manager_no_choose_device)
                return@onClick
            }

            // onConfirm captures the string built by the click that created the dialog. Because
            // onDismiss clears confirmDialog, the next click builds a new listener over its own
            // selection.
            if (confirmDialog == null) {
                confirmDialog = ConfirmDeleteDeviceDialog(supportFragmentManager)
                confirmDialog?.setOnClickListener(object : ConfirmDeleteDeviceDialog.OnClickListener {
                    override fun onCancel() {
                        confirmDialog?.dismiss()
                    }

                    override fun onConfirm() {
                        confirmDialog?.dismiss()

                        // onDevicesDeleted and onDeleteFailed both reload the list afterwards.
                        presenter.deleteDevices(DeleteDeviceListRequest(chooseDeleteDeviceSb.toString()))
                    }

                    override fun onDismiss() {
                        confirmDialog = null
                    }

                })
            }
            confirmDialog?.show()
        }
    }


    override fun initView() {
        titleView?.setTitle(getString(R.string.mine_device_manager))

        setupRecyclerView()
        // First load; later loads come from pull-to-refresh or onDevicesDeleted.
        fetchDevices()
    }
}
