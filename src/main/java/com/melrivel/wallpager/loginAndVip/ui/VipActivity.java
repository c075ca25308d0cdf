package com.melrivel.wallpager.loginAndVip.ui;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.melrivel.wallpager.R;
import com.melrivel.wallpager.base.BaseActivity;
import com.melrivel.wallpager.loginAndVip.VipGoodsModel;

import billing.BillingService;

/** The VIP plans; the chosen one is bought through the billing service. */
public class VipActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    protected void startNext() {
        String[] keys = {VipGoodsModel.MONTH_VIP, VipGoodsModel.YEAR_VIP, VipGoodsModel.FOREVER_VIP};
        String[] names = getResources().getStringArray(R.array.vip_names);
        String[] prices = getResources().getStringArray(R.array.vip_prices);
        String[] originalPrices = getResources().getStringArray(R.array.vip_original_prices);
        VipGoodsModel[] goods = new VipGoodsModel[keys.length];
        RadioGroup plans = findViewById(R.id.plans);
        for (int i = 0; i < keys.length; i++) {
            goods[i] = new VipGoodsModel();
            goods[i].setProductKey(keys[i]);
            goods[i].setProductName(names[i]);
            goods[i].setProductPrice(prices[i]);
            goods[i].setProductOriginalPrice(originalPrices[i]);
            RadioButton button = new RadioButton(this);
            button.setId(i + 1);
            button.setText(names[i] + "  ¥" + prices[i] + "（原价 ¥" + originalPrices[i] + "）");
            plans.addView(button);
        }
        plans.check(1);
        findViewById(R.id.pay).setOnClickListener(v -> {
            VipGoodsModel chosen = goods[plans.getCheckedRadioButtonId() - 1];
            if (BillingService.pay(this, chosen.getProductKey())) {
                Toast.makeText(this, chosen.getProductName() + "开通成功", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(this, "支付未完成，" + chosen.getProductName() + "未开通", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
