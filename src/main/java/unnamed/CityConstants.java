/*
 * Fixed city codes: current and backup share 1090, the previous one is 1080.
 */
package unnamed;

public interface CityConstants {

    int CITY_CODE = 1090;   // 广州
    String CITY_NAME = "广州";

    int CITY_CODE_BACKUP = 1090;

    int CITY_CODE_PREV = 1080;
}
