/*
 * Holds two strings, indexKey and indexI18nKey, set and read only through plain accessors;
 * implementing Serializable lets instances be written with Java serialization.
 */
package evdalio.core.datadict.meta;

import java.io.Serializable;

public class IndexMeta implements Serializable {
    private String indexKey;
    private String indexI18nKey;


    public String getIndexKey() {
        return indexKey;
    }

    public void setIndexKey(String indexKey) {
        this.indexKey = indexKey;
    }

    public String getIndexI18nKey() {
        return indexI18nKey;
    }

    public void setIndexI18nKey(String indexI18nKey) {
        this.indexI18nKey = indexI18nKey;
    }

}
