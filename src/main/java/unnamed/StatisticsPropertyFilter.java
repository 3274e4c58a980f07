/*
 * Only a constructor is added; all filtering is SimplePropertyPreFilter's, for the class given.
 */
package unnamed;

import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;

/** Serialises the properties of a statistics bean of the given class (fastjson's filter, with no name left out). */
public class StatisticsPropertyFilter extends SimplePropertyPreFilter {

    public StatisticsPropertyFilter(Class<?> clazz) {
        super(clazz);
    }
}
