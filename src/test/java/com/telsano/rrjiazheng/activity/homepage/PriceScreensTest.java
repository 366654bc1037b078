/*
 * Tests two price screens. Charges loads the city price page from findCityPrice.action in a
 * WebView; picking another city retitles the screen and reloads the page for that city.
 * PriceDetails turns the ServiceItem list in its intent into one row per counted item, each with a
 * subtotal. It shows the shippingCost extra as the total.
 */
package com.telsano.rrjiazheng.activity.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.ServerTest;
import com.telsano.rrjiazheng.model.ServiceItem;
import com.telsano.rrjiazheng.util.HttpUtil;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The city price page (Charges) and the price breakdown (PriceDetails). */
public class PriceScreensTest extends ServerTest {

    @Test
    public void chargesShowsTheCityPricePageAndSwitchesCity() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Charges.class)
                .putExtra("currentCity", "北京市").putExtra("type", "R");
        Charges charges = Robolectric.buildActivity(Charges.class, intent).setup().get();
        WebView page = (WebView) charges.findViewById(R.id.webview);
        String url = shadowOf(page).getLastLoadedUrl();
        // The city goes into the query string as given, and type R is sent as bigType.
        assertEquals("http://127.0.0.1:" + server.port() + "/jiaz/findCityPrice.action?city=北京市&bigType=R", url);
        // Robolectric's WebView does not fetch pages, so the same URL is fetched over HTTP to
        // check the page body.
        assertTrue(HttpUtil.get(url).getBody().contains("日常保洁</td><td>40 元/小时</td><td>起步价 120 元"));

        charges.findViewById(R.id.tv_charges).performClick();
        Intent cities = shadowOf(charges).getNextStartedActivity();
        // A null result from the city list arrives first and must leave the screen working for the
        // real pick that follows.
        shadowOf(charges).receiveResult(cities, 1, null);
        shadowOf(charges).receiveResult(cities, 1, new Intent().putExtra("listItemValue", "上海市"));
        assertEquals("收费标准 上海市", ((TextView) charges.findViewById(R.id.tv_charges)).getText().toString());
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("city=上海市&bigType=R"));
        assertTrue(HttpUtil.get(shadowOf(page).getLastLoadedUrl()).getBody().contains("日常保洁</td><td>45 元/小时"));
    }

    /**
     * Builds a ServiceItem; minPrice is the least a row is charged, as the subtotal asserts show.
     */
    private static ServiceItem item(String type, String name, String unit, int unitPrice, int minPrice, int quantity) {
        ServiceItem item = new ServiceItem();
        item.setType(type);
        item.setName(name);
        item.setUnit(unit);
        item.setUnitPrice(unitPrice);
        item.setMinPrice(minPrice);
        item.setQuantity(quantity);
        return item;
    }

    private static String row(ListView list, int position, int id) {
        // A null convertView makes the adapter inflate a fresh row.
        View view = list.getAdapter().getView(position, null, list);
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void detailsListTheCountedItemsWithTheirSubtotals() {
        ArrayList<ServiceItem> items = new ArrayList<ServiceItem>();
        items.add(item("J", "空调清洗", "台", 60, 100, 1));
        // This item has quantity 0, so it gets no row: three items give two rows.
        items.add(item("J", "空调清洗", "台", 90, 100, 0));
        items.add(item("J", "空调清洗", "台", 90, 100, 2));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PriceDetails.class)
                .putExtra("list", items).putExtra("shippingCost", 280);
        PriceDetails details = Robolectric.buildActivity(PriceDetails.class, intent).setup().get();
        ListView list = (ListView) details.findViewById(R.id.lv);

        assertEquals(2, list.getAdapter().getCount());
        assertEquals("空调清洗 1 台", row(list, 0, R.id.tvType));
        // 60 × 1 = 60 is below the minimum of 100, so the subtotal is 100.
        assertEquals("小计：   100 元", row(list, 0, R.id.tvPrice3));
        assertEquals("单价：   90/台 × 2 = 180 元", row(list, 1, R.id.tvPrice));
        // 90 × 2 = 180 is above the minimum, so the subtotal stays 180.
        assertEquals("小计：   180 元", row(list, 1, R.id.tvPrice3));
        // The total is the shippingCost extra, 280, which equals 100 + 180.
        assertEquals("总计：   280元", ((TextView) details.findViewById(R.id.tvPrice)).getText().toString());
    }

    @Test
    public void nannyDetailsNameTheTrialDay() {
        ArrayList<ServiceItem> items = new ArrayList<ServiceItem>();
        items.add(item("B", "保姆", "天", 120, 120, 2));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PriceDetails.class)
                .putExtra("list", items).putExtra("shippingCost", 240);
        ListView list = (ListView) Robolectric.buildActivity(PriceDetails.class, intent).setup().get().findViewById(R.id.lv);

        assertEquals("保姆 一天", row(list, 0, R.id.tvType));
        // For a nanny item the row names a trial day and shows 120 × 2 = 240 as that day's price.
        assertEquals("单价：   试用一天 240 元", row(list, 0, R.id.tvPrice));
    }
}
