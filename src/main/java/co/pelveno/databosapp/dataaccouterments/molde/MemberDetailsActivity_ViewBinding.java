/*
 * Binds MemberDetailsActivity's fourteen detail TextViews and its return_other icon view, and
 * sends clicks on that icon to onClickDataList. Each lookup goes by resource id under the given
 * root. It throws an exception naming the field when the id is missing or the view has another
 * type. unbind sets every field to null and removes the click listener, and calling it a second
 * time throws.
 */
package co.pelveno.databosapp.dataaccouterments.molde;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.pelveno.databosapp.dataaccouterments.R;
import co.pelveno.databosapp.dataaccouterments.utils.IconFontTextView;

public class MemberDetailsActivity_ViewBinding implements Unbinder {
    private MemberDetailsActivity target;

    /**
     * The only clickable view, kept so unbind can remove its listener.
     */
    private View view7f080137;

    /**
     * Searches the window's decor view, so this constructor has to run after setContentView.
     */
    public MemberDetailsActivity_ViewBinding(MemberDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MemberDetailsActivity_ViewBinding(final MemberDetailsActivity target, View source) {
        this.target = target;

        // view is used only for return_other, which needs both a field and a listener. The plain
        // fields use findRequiredViewAsType directly.
        View view;
        target.member_detail_huiyuanName = Utils.findRequiredViewAsType(source, R.id.member_detail_huiyuanName, "field 'member_detail_huiyuanName'", TextView.class);
        target.member_detail_cardNumber = Utils.findRequiredViewAsType(source, R.id.member_detail_cardNumber, "field 'member_detail_cardNumber'", TextView.class);
        target.member_detail_dengJiName = Utils.findRequiredViewAsType(source, R.id.member_detail_dengJiName, "field 'member_detail_dengJiName'", TextView.class);
        target.member_detail_birth = Utils.findRequiredViewAsType(source, R.id.member_detail_birth, "field 'member_detail_birth'", TextView.class);
        target.member_detail_mobile = Utils.findRequiredViewAsType(source, R.id.member_detail_mobile, "field 'member_detail_mobile'", TextView.class);
        target.member_detail_teleNo = Utils.findRequiredViewAsType(source, R.id.member_detail_teleNo, "field 'member_detail_teleNo'", TextView.class);
        target.member_detail_shenFengNo = Utils.findRequiredViewAsType(source, R.id.member_detail_shenFengNo, "field 'member_detail_shenFengNo'", TextView.class);
        target.member_detail_jiFenYu = Utils.findRequiredViewAsType(source, R.id.member_detail_jiFenYu, "field 'member_detail_jiFenYu'", TextView.class);
        target.member_detail_chuZhiYu = Utils.findRequiredViewAsType(source, R.id.member_detail_chuZhiYu, "field 'member_detail_chuZhiYu'", TextView.class);
        target.member_detail_xiaoFeiJine = Utils.findRequiredViewAsType(source, R.id.member_detail_xiaoFeiJine, "field 'member_detail_xiaoFeiJine'", TextView.class);
        target.member_detail_zhuAddress = Utils.findRequiredViewAsType(source, R.id.member_detail_zhuAddress, "field 'member_detail_zhuAddress'", TextView.class);
        target.member_detail_remark = Utils.findRequiredViewAsType(source, R.id.member_detail_remark, "field 'member_detail_remark'", TextView.class);
        target.member_detail_isStop = Utils.findRequiredViewAsType(source, R.id.member_detail_isStop, "field 'member_detail_isStop'", TextView.class);
        target.member_detail_fakaShop = Utils.findRequiredViewAsType(source, R.id.member_detail_fakaShop, "field 'member_detail_fakaShop'", TextView.class);
        // The description names both the field and the method, so a missing id produces an error
        // message that covers both uses.
        view = Utils.findRequiredView(source, R.id.return_other, "field 'return_other' and method 'onClickDataList'");
        target.return_other = Utils.castView(view, R.id.return_other, "field 'return_other'", IconFontTextView.class);
        view7f080137 = view;
        // The debouncing listener drops a click that follows too soon after an earlier one before
        // onClickDataList is called.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDataList(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MemberDetailsActivity target = this.target;
        // target is set to null before the fields are cleared, so a repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.member_detail_huiyuanName = null;
        target.member_detail_cardNumber = null;
        target.member_detail_dengJiName = null;
        target.member_detail_birth = null;
        target.member_detail_mobile = null;
        target.member_detail_teleNo = null;
        target.member_detail_shenFengNo = null;
        target.member_detail_jiFenYu = null;
        target.member_detail_chuZhiYu = null;
        target.member_detail_xiaoFeiJine = null;
        target.member_detail_zhuAddress = null;
        target.member_detail_remark = null;
        target.member_detail_isStop = null;
        target.member_detail_fakaShop = null;
        target.return_other = null;

        // Removing the listener stops the view from calling back into an activity that has already
        // been unbound.
        view7f080137.setOnClickListener(null);
        view7f080137 = null;
    }
}
