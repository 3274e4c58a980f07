/*
 * Holds a list of strings and a list of maps together in one object.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 功能描述：使用一个对象持有两个列表
 */

public class AdListHolder {
    public ArrayList<String> names = new ArrayList<>();
    public ArrayList<HashMap<String,Object>> items = new ArrayList<>();

}
