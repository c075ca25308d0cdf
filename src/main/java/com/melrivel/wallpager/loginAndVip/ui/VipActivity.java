/*
 * Offers three VIP plans as radio buttons built from the vip_goods string array and pays for the
 * checked one through BillingService, closing on success and staying with a tip otherwise.
 */
package com.melrivel.wallpager.loginAndVip.ui;

import android.widget.*;

import com.melrivel.wallpager.R;
import com.melrivel.wallpager.base.BaseActivity;
import com.melrivel.wallpager.loginAndVip.VipGoodsModel;

import billing.BillingService;

public class VipActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    protected void startNext() {
        String[] keys = {VipGoodsModel.MONTH_VIP, VipGoodsModel.YEAR_VIP, VipGoodsModel.FOREVER_VIP};
        VipGoodsModel[] goods = new VipGoodsModel[keys.length];
        RadioGroup plans = findViewById(R.id.plans);
        for (int i = 0; i < keys.length; i++) {
            // Entry i of vip_goods is paired with keys[i] by position and must read
            // "name,price,original price"; a shorter array or an entry with fewer than three
            // fields throws.
            String[] item = getResources().getStringArray(R.array.vip_goods)[i].split(",");
            goods[i] = new VipGoodsModel();
            goods[i].setProductKey(keys[i]);
            goods[i].setProductName(item[0]);
            goods[i].setProductPrice(item[1]);
            goods[i].setProductOriginalPrice(item[2]);
            RadioButton button = new RadioButton(this);
            // Ids start at 1 and plan 1 is checked below, so the pay handler's id minus 1 indexes
            // goods, e.g. id 2 picks the year plan.
            button.setId(i + 1);
            button.setText(item[0] + "  ¥" + item[1] + "（原价 ¥" + item[2] + "）");
            plans.addView(button);
        }
        plans.check(1);
        findViewById(R.id.pay).setOnClickListener(v -> {
            VipGoodsModel chosen = goods[plans.getCheckedRadioButtonId() - 1];
            if (BillingService.pay(this, chosen.getProductKey())) {
                showTip(chosen.getProductName() + "开通成功");
                finish();
            } else {
                showTip("支付未完成，" + chosen.getProductName() + "未开通");
            }
        });
    }
}
