/*
 * Shows a list of sport types passed in by a fragment and returns the one the user taps. The
 * caller puts an ArrayList of SportType under CHOOSE_RESULT, and the same key carries the single
 * chosen SportType back with RESULT_OK before the screen closes.
 */
package cn.dradanor.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;

import cn.dradanor.entity.SportType;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.view.adapter.ChooseSportTypeAdatper;
import cn.dradanor.vm.base.NoViewModel;
import cn.dortafen.sport.R;
import cn.dortafen.sport.databinding.V2ActivityChooseSportBinding;

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class V2ChooseSportTypeActivity extends BaseActivity<NoViewModel, V2ActivityChooseSportBinding> {

    /**
     * The same key is used for input and result, but the input is a list and the result a single
     * SportType, so each reader must cast for its direction.
     */
    public static final String CHOOSE_RESULT = "CHOOSE_RESULT";

    /**
     * Starting from the fragment makes the result arrive in that fragment's onActivityResult under
     * reqcode.
     */
    public static void startChooseSport(Fragment fragment, ArrayList<SportType> sportTypes, int reqcode) {
        Intent mIntent = new Intent(fragment.getActivity(), V2ChooseSportTypeActivity.class);
        mIntent.putExtra(CHOOSE_RESULT, sportTypes);
        fragment.startActivityForResult(mIntent, reqcode);
    }

    ChooseSportTypeAdatper sportTypeAdapter;
    List<SportType> sportTypes = new ArrayList<>();

    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(binding.rootView).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_choose_sport);
        initImmersionBar();
        setTitle(R.string.exercise_type);
        // This cast is unchecked and depends on the extra having been put by startChooseSport as a
        // list of SportType.
        sportTypes = (List<SportType>) getIntent().getSerializableExtra(CHOOSE_RESULT);
        sportTypeAdapter = new ChooseSportTypeAdatper(sportTypes);
        binding.sportRecordRecyView.setLayoutManager(new LinearLayoutManager(this));
        binding.sportRecordRecyView.setAdapter(sportTypeAdapter);
        sportTypeAdapter.setOnItemClickListener(new ChooseSportTypeAdatper.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, SportType sportType) {
                Intent resultInfo = new Intent();
                resultInfo.putExtra(CHOOSE_RESULT, sportType);
                // Leaving with Back sends no RESULT_OK, so the caller gets the default cancelled
                // result and no extra.
                V2ChooseSportTypeActivity.this.setResult(RESULT_OK, resultInfo);
                finish();
            }
        });
    }
}
