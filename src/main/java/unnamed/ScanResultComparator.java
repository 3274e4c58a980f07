package unnamed;

import android.net.wifi.ScanResult;

import java.util.Comparator;

class ScanResultComparator implements Comparator {
    final WifiScanManager scanManager;

    ScanResultComparator(WifiScanManager wifiScanManager) {
        this.scanManager = wifiScanManager;
    }

    @Override // java.util.Comparator
    public int compare(Object obj, Object obj2) {
        return compareByLevel((ScanResult) obj, (ScanResult) obj2);
    }

    public int compareByLevel(ScanResult scanResult, ScanResult scanResult2) {
        return scanResult2.level - scanResult.level;
    }
}
