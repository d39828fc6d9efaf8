/*
 * Renders one onboarding page from its "page" argument: a caption and a background chosen by
 * index. On the last page it adds a button that records the guide as shown and leaves onboarding.
 * onCreateView must read the argument before init runs, since init uses page for both the text and
 * the image lookup.
 */
package cn.ralravik.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.Utils;
import cn.dradanor.view.activity.V2LoginActivity;
import cn.dradanor.view.activity.V2MainActivity;
import cn.dortafen.sport.R;

public class GuidePageFragement extends Fragment {

    private int page;

    /**
     * One entry per page, indexed directly by page, so page must stay between 0 and 4.
     */
    private int[] imageBackResId = {
            R.drawable.guide_page_01,
            R.drawable.guide_page_02,
            R.drawable.guide_page_03,
            R.drawable.guide_page_04,
            R.drawable.guide_page_05
    };

    private RelativeLayout rl_root;
    private Button btn_experience_immediately;

    /**
     * 切记：初始化View必须 fragmentView。
     * @param view
     */
    private void init(View view) {

        TextView tv_splash=(TextView) view.findViewById(R.id.tv_splash);


        // Pages 1 to 4 get their own caption. Page 0 and any other value fall through to
        // CE_Guide_01.
        if (page==4){
            tv_splash.setText(getResources().getString(R.string.CE_Guide_05));
        }else if (page==3){
            tv_splash.setText(getResources().getString(R.string.CE_Guide_04));

        }else if (page==2){
            tv_splash.setText(getResources().getString(R.string.CE_Guide_03));

        }else if (page==1){
            tv_splash.setText(getResources().getString(R.string.CE_Guide_02));

        }else {
            tv_splash.setText(getResources().getString(R.string.CE_Guide_01));

        }


        btn_experience_immediately = (Button) view.findViewById(R.id.btn_experience_immediately);
        rl_root = (RelativeLayout) view.findViewById(R.id.rl_root);
        // Throws ArrayIndexOutOfBoundsException for any page outside 0 to 4, since there is no
        // bounds check.
        rl_root.setBackgroundResource(imageBackResId[page]);

        // Only the fifth page, index 4, wires up the button. On other pages it keeps whatever
        // visibility the layout gives it and has no listener.
        if (page == 4) {
            btn_experience_immediately.setVisibility(View.VISIBLE);
            btn_experience_immediately.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores 1 as the launch-show flag before navigating, so the flag is written
                    // whether the user goes to the main screen or the login screen.
                    SharedPreferenceUtils.getInstance().setLauchShow(1);
                    //判断跳转界面
                    if (Utils.isLoged()) {
                        startActivity(new Intent(getActivity(), V2MainActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), V2LoginActivity.class));
                    }
                    // Finishing the host activity removes the guide from the back stack, so Back
                    // from the next screen does not return here.
                    getActivity().finish();
                    System.gc();
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the container's layout parameters are not applied to the
        // item's root.
        View fragmentView = inflater.inflate(R.layout.common_guide_page_item, null);
        page = getArguments().getInt("page");
        init(fragmentView);
        return fragmentView;
    }

}
