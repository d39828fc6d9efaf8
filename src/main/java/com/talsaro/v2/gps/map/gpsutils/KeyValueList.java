/*
 * Two-way map that keeps keys and values in parallel lists at matching indexes. getKey and
 * getValue search by indexOf, which uses equals, in either direction and return null when nothing
 * matches.
 */
package com.talsaro.v2.gps.map.gpsutils;

import java.util.ArrayList;
import java.util.List;

public class KeyValueList<K, V> {
    private List<K> keyList ;
    private List<V> valueList;

    public KeyValueList(){
        keyList = new ArrayList<K>();
        valueList = new ArrayList<V>();
    }



    public K getKey(V v){
        int index = valueList.indexOf(v);
        return index != -1? keyList.get(index) : null;
    }

    public V getValue(K k){
        int index = keyList.indexOf(k);
        return index != -1? valueList.get(index) : null;
    }

    public void put(K k, V v){
        int index = keyList.indexOf(k);
        int vIndex = valueList.indexOf(v);
        // k and v must both be new or must already sit at the same index. Throws when a key is
        // stored with a different value, or when the value is already stored under another key.
        if(index != vIndex)
            throw new RuntimeException("key:value不唯一" + k + "：" + index + "；" + v + ":" + vIndex);
        if(index == -1){
            keyList.add(k);
            valueList.add(v);
        }else{
            // Removing and reinserting at the same index keeps both lists aligned and the order
            // unchanged.
            keyList.remove(index);
            valueList.remove(index);
            keyList.add(index, k);
            valueList.add(index, v);
        }
    }
}
