/*
 * Collects the device's cell info as CellInfoModel entries after checking fine-location permission
 * and the native library load, and throws before any query if either check fails. Each raw cell is
 * converted on its own, so one failed conversion drops only that cell.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

internal class CellInfoSupplier(
    private val locationSource: CellInfoConverter
) : () -> List<CellInfoModel> {
    override operator fun invoke(): List<CellInfoModel> {
        if (ContextCompat.checkSelfPermission(locationSource.context, android.Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) {
            throw PermissionException(0)
        }
        if (!NativeLibraryHolder.isNativeLoaded()) {
            throw LibraryException()
        }

        // A null result from getAllCellInfo becomes an empty list, so the method returns an empty
        // list instead of failing.
        val cellInfoList = locationSource.telephonyHelper.getAllCellInfo(locationSource.context)
            ?: emptyList()

        val convertedCellInfo = mutableListOf<CellInfoModel>()
        for (cellInfo in cellInfoList) {
            // Cells that fail to convert are skipped
            val result: Result2<CellInfoModel> = try {
                Result2.Success(CellInfoConverter.convertCellInfo(cellInfo))
            } catch (e: Throwable) {
                Result2.Failure(e)
            }
            // getOrDefault with null turns a Failure into null, which let skips, while Success
            // values are added in input order.
            result.getOrDefault(def = null)?.let {
                convertedCellInfo.add(it)
            }
        }
        return convertedCellInfo
    }
}
