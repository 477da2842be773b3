/*
 * Collects device identity, locale and display facts for the app: a stable device id, Android ID,
 * IMEI, IMSI, MAC, manufacturer checks and screen sizes. Only deviceId is persisted, in the
 * multi-process MMKV store "deviceInfo". The other identifiers are memoized in memory, but an
 * empty result does not count as cached, so it is queried again on the next read. deviceId builds
 * on androidId, and each manufacturer check goes through manufacturer. Time zone, country, client
 * and the screen and window sizes are fixed once, when the object is first initialized.
 */
package com.dorravio.looklock.common.utils.infos

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.WindowManager
import android.view.WindowMetrics
import com.dorravio.looklock.common.context.appContext
import com.dylanc.mmkv.MMKVOwner
import com.tencent.mmkv.MMKV
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import com.zackratos.ultimatebarx.ultimatebarx.getStatusBarHeight

object DeviceInfos : MMKVOwner("deviceInfo") {

    /**
     * The store is opened in MULTI_PROCESS_MODE under the owner's mmapID, so every process of the
     * app sees the same persisted deviceId.
     */
    override val kv: MMKV = MMKV.mmkvWithID(mmapID, MMKV.MULTI_PROCESS_MODE)

    /**
     * 设备标识符
     */
    private var _deviceId by mmkvString("")
    /**
     * Resolution order is the stored value, then the Android ID, then a random UUID with its
     * hyphens removed (32 hex characters). The chosen value is written back, so later launches
     * return the same id. androidId is read before the stored value is checked.
     */
    val deviceId: String
        get() {
            val androidId = androidId
            if (_deviceId.isNotEmpty())
                return _deviceId
            if (androidId.isNotEmpty())
                _deviceId = androidId
            else {
                _deviceId = UUID.randomUUID().toString().replace("-", "")
            }
            return _deviceId
        }

    /**
     * 时区
     */
    val timeZoneId: String = TimeZone.getDefault().id

    /**
     * 国家
     */
    @SuppressLint("ConstantLocale")
    val country: String = Locale.getDefault().country


    /**
     * 客户端类型
     */
    val client: String = "android"

    private var _imei: String? = null        //IMEI
    val imei: String
        @SuppressLint("HardwareIds", "MissingPermission", "WrongConstant")
        get() {
            // Both null and empty trigger a lookup, so a device that yields no IMEI is queried
            // again on every call.
            if (_imei.isNullOrEmpty()) {
                try {
                    val telephonyManager = appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    // API 26 and up reads imei; older versions read deviceId; a null result
                    // becomes "".
                    _imei = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        telephonyManager.imei
                    } else {
                        telephonyManager.deviceId
                    } ?: ""
                } catch (e: Exception) {
                    _imei = ""
                }

            }
            return _imei!!
        }

    private var _imsi: String? = null
    val imsi: String
        @SuppressLint("HardwareIds", "MissingPermission", "WrongConstant")
        get() {
            // Same caching rule as imei: only a non-empty subscriber id is reused without a new
            // query.
            if (!_imsi.isNullOrEmpty())
                return _imsi!!

            try {
                val telephonyManager = appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                _imsi = telephonyManager.subscriberId ?: ""
            } catch (e: Exception) {
                _imsi = ""
            }

            return _imsi!!
        }

    private var _androidId: String? = null
    val androidId: String
        @SuppressLint("HardwareIds")
        get() {
            val id = _androidId

            if (!id.isNullOrEmpty())
                return id

            // A null setting is stored as "", which the check above treats as not cached, so the
            // setting is read again next time.
            _androidId = Settings.Secure.getString(appContext.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

            return _androidId!!
        }

    val language: String
        get() {
            // A Traditional script wins over the language code; for example zh_TW_#Hant gives
            // "zh-Hant", while en_US gives just "en".
            if (Locale.getDefault().script == "Hant") {
                return "zh-Hant"
            }
            return Locale.getDefault().language
        }

    private var _mac: String? = null
    val mac: String
        @SuppressLint("HardwareIds", "MissingPermission", "WrongConstant")
        get() {
            if (!_mac.isNullOrEmpty())
                return _mac!!

            try {
                val wifiManager: WifiManager = appContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                _mac = wifiManager.connectionInfo.macAddress
                // This fixed address is treated as no usable MAC and stored as empty, so it is
                // queried again next time.
                if (_mac == "02:00:00:00:00:00") {
                    _mac = ""
                }
            } catch (e: Exception) {
                _mac = ""
            }

            return _mac!!
        }

    /**
     * Comparing the lowercase form lets "HUAWEI" and "Huawei" both match; the checks below follow
     * the same rule.
     */
    val isHuawei: Boolean
        get() = manufacturer.lowercase() == "huawei"


    val isHonor: Boolean
        get() = manufacturer.lowercase() == "honor"

    val isVivo: Boolean
        get() = manufacturer.lowercase() == "vivo"

    val isOppo: Boolean
        get() = manufacturer.lowercase() == "oppo"

    val isSamsung: Boolean
        get() = manufacturer.lowercase() == "samsung"

    val isXiaomi: Boolean
        get() = manufacturer.lowercase() == "xiaomi"

    private var _manufacturer: String? = null
    val manufacturer: String
        get() {
            val m = _manufacturer
            if (!m.isNullOrEmpty())
                return m
            _manufacturer = Build.MANUFACTURER ?: ""
            return _manufacturer!!
        }


    val screenSize: Point
        @SuppressLint("WrongConstant")
        get() {
            // API 30 and up takes the current window bounds; older versions fill a Point through
            // getRealSize. The window manager is queried on every read.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val windowManager =
                    appContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val windowMetrics: WindowMetrics = windowManager.currentWindowMetrics
                Point(windowMetrics.bounds.width(), windowMetrics.bounds.height())
            } else {
                val windowManager =
                    appContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                Point().also {
                    windowManager.defaultDisplay.getRealSize(it)
                }
            }
        }

    /**
     * Evaluated once at initialization; screenWidth and screenHeight each call screenSize
     * separately.
     */
    val screenWidth: Int = screenSize.x

    val screenHeight: Int = screenSize.y

    /**
     * Read once from the app resources' display metrics, not from the window manager as screenSize
     * is.
     */
    val windowWidth: Int = appContext.resources.displayMetrics.widthPixels
    val windowHeight: Int = appContext.resources.displayMetrics.heightPixels

    /**
     * Returns the full screen height minus the status bar height; for example 2400 − 80 = 2320 px.
     */
    fun popupFullHeight(edge: Boolean): Int {
        return screenSize.y - getStatusBarHeight()
    }

}
