/*
 * Orders Wi-Fi scan results by signal level, strongest first, for use in sorting.
 */
package unnamed;

import android.net.wifi.ScanResult;

import java.util.Comparator;

class ScanResultComparator implements Comparator {
    final WifiScanManager scanManager;

    ScanResultComparator(WifiScanManager wifiScanManager) {
        this.scanManager = wifiScanManager;
    }

    @Override
    public int compare(Object first, Object second) {
        return compareByLevel((ScanResult) first, (ScanResult) second);
    }

    public int compareByLevel(ScanResult first, ScanResult second) {
        // Subtracting first from second gives descending order, so -50 sorts before -70.
        return second.level - first.level;
    }
}
