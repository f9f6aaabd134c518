/*
 * Binds the eight text fields of a member row holder from an inflated row view, and clears them
 * again on unbind. Each view is found by its member_ id through ButterKnife's required lookup,
 * which throws if a view is absent or of the wrong type. The binding keeps the holder only until
 * unbind, which nulls every field.
 */
package co.pelveno.databosapp.dataaccouterments.adpater;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.pelveno.databosapp.dataaccouterments.R;

public class MemberManagementAdpater$ViewHolder_ViewBinding implements Unbinder {
  private MemberManagementAdpater.ViewHolder target;

  public MemberManagementAdpater$ViewHolder_ViewBinding(MemberManagementAdpater.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup names its field in the message used when the view is missing.
    target.huiyuanName = Utils.findRequiredViewAsType(source, R.id.member_huiyuanName, "field 'huiyuanName'", TextView.class);
    target.dengJiName = Utils.findRequiredViewAsType(source, R.id.member_dengJiName, "field 'dengJiName'", TextView.class);
    target.cardNumber = Utils.findRequiredViewAsType(source, R.id.member_cardNumber, "field 'cardNumber'", TextView.class);
    target.birth = Utils.findRequiredViewAsType(source, R.id.member_birth, "field 'birth'", TextView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.member_mobile, "field 'mobile'", TextView.class);
    target.chuZhiYu = Utils.findRequiredViewAsType(source, R.id.member_chuZhiYu, "field 'chuZhiYu'", TextView.class);
    target.jiFenYu = Utils.findRequiredViewAsType(source, R.id.member_jiFenYu, "field 'jiFenYu'", TextView.class);
    target.xiaoFeiJine = Utils.findRequiredViewAsType(source, R.id.member_xiaoFeiJine, "field 'xiaoFeiJine'", TextView.class);
  }

  @Override
  public void unbind() {
    MemberManagementAdpater.ViewHolder target = this.target;
    // Unbind may run once; the target is set to null before the fields are cleared, so a repeat
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.huiyuanName = null;
    target.dengJiName = null;
    target.cardNumber = null;
    target.birth = null;
    target.mobile = null;
    target.chuZhiYu = null;
    target.jiFenYu = null;
    target.xiaoFeiJine = null;
  }
}
