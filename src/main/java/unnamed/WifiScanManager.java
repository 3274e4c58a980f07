package unnamed;

/** The Wi-Fi scanning part whose results ScanResultComparator orders; no member of it is called. */
class WifiScanManager {
}
