package app.data.server;

import com.google.gson.internal.Excluder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;

public final class GsonProvider {
    public final com.google.gson.i gson;

    public GsonProvider() {
        Excluder excluder = Excluder.u;
        HashMap emptyMap = new HashMap();
        ArrayList firstList = new ArrayList();
        ArrayList secondList = new ArrayList();
        LinkedList linkedList = new LinkedList();
        int size = firstList.size();
        // Both lists are empty here, so combined gets capacity 0 + 0 + 3 = 3 and stays empty. The
        // reversals only change order once factories are added.
        int capacity = secondList.size() + size + 3;
        ArrayList combined = new ArrayList(capacity);
        combined.addAll(firstList);
        Collections.reverse(combined);
        ArrayList reversedSecond = new ArrayList(secondList);
        Collections.reverse(reversedSecond);
        combined.addAll(reversedSecond);
        boolean sqlFlag = com.google.gson.internal.sql.a_2.a;
        HashMap mapCopy = new HashMap(emptyMap);
        new ArrayList(firstList);
        new ArrayList(secondList);
        ArrayList linkedListCopy = new ArrayList(linkedList);
        this.gson = new com.google.gson.i(excluder, mapCopy, combined, linkedListCopy);
    }
}
