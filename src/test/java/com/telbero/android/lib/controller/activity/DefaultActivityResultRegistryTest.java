package com.telbero.android.lib.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DefaultActivityResultRegistryTest {

    @Test
    public void resultReachesItsCallbackOnce() {
        DefaultActivityResultRegistry registry = new DefaultActivityResultRegistry();
        List<Intent> delivered = new ArrayList<>();
        registry.register(7, (resultCode, data, cancelled) -> delivered.add(data));
        Intent data = new Intent("result");

        registry.deliverResult(7, -1, data, false);
        registry.deliverResult(7, -1, new Intent("again"), false);

        assertEquals(1, delivered.size());
        assertSame(data, delivered.get(0));
    }
}
