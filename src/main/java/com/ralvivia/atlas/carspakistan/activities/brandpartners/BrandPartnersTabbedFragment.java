/*
 * Loads the brand partners of one category from the REST API and shows them in a two-column grid,
 * one fragment per tab. The category id travels in the fragment arguments, and onCreateView reads
 * it back, sets up the grid, then calls SetCategory. SetCategory checks connectivity, shows a
 * loading dialog and starts the request. The anonymous response handler fills the shared list and
 * attaches a fresh adapter on success, and it closes the loading dialog on success, failure or
 * crash.
 */
package com.ralvivia.atlas.carspakistan.activities.brandpartners;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import application.MainApplication;

import com.ralvivia.atlas.carspakistan.R;
import com.ralvivia.atlas.carspakistan.adapters.brandpartners.BrandPartnerAdapter;
import com.ralvivia.atlas.carspakistan.helpers.ConnectionDetector;
import com.ralvivia.atlas.carspakistan.helpers.Loading;
import com.ralvivia.atlas.carspakistan.helpers.Utils;
import com.ralvivia.atlas.carspakistan.modals.BrandCatergoryNamesModal;
import com.ralvivia.atlas.carspakistan.pojo.RetroBrandCategoryNamePOJO;
import com.ralvivia.atlas.carspakistan.retrofit.GenericResponse;
import com.ralvivia.atlas.carspakistan.retrofit.RestCaller;
import com.ralvivia.atlas.carspakistan.retrofit.iResponseHandler;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class BrandPartnersTabbedFragment extends Fragment {

    /**
     * id is read again from the arguments in onCreateView, so a fragment rebuilt through the empty
     * constructor still gets its category.
     */
    private String title, id;
    View view;
    TextView Title;
    RecyclerView recyclerView;
    private GridLayoutManager lLayout;
    ArrayList<BrandCatergoryNamesModal> brandCatergoryNamesModals;
    BrandPartnerAdapter adapter;

    /**
     * The system calls this constructor when it recreates the fragment, so the category comes only
     * from the arguments set by the other constructor.
     */
    public BrandPartnersTabbedFragment() {
    }

    public BrandPartnersTabbedFragment(String title, String id) {
        this.title = title;
        this.id = id;
        // kept in the arguments, which the system hands back when it recreates the fragment
        Bundle arguments = new Bundle();
        arguments.putString("id", id);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_brand_partners_tabbed, container, false);

        // A new empty list is made on each view creation, and the handler later fills this same
        // instance, so it must exist before SetCategory runs.
        brandCatergoryNamesModals = new ArrayList<>();
        id = getArguments().getString("id");
        recyclerView = (RecyclerView) view.findViewById(R.id.brandlist);
        lLayout = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(lLayout);

        // The request is made each time the view is created, so a rebuilt tab view loads its
        // partners again.
        SetCategory(id);

        return view;
    }

    /**
     * Without a connection only an alert is shown: no loading dialog opens and no request is
     * started.
     */
    public void SetCategory(String categoryId) {
        if (ConnectionDetector.isConnectingToInternet(getActivity())) {
            Loading.show(getActivity(), false, "Please wait ....");
            iResponseHandler responseHandler = new iResponseHandler() {

                @Override
                public void onSuccess(Call call, Response response, int requestCode) {

                    // Clearing first keeps a repeated response from appending duplicates to the
                    // list the adapter shows.
                    brandCatergoryNamesModals.clear();
                    RetroBrandCategoryNamePOJO categoryNamesPOJO = (RetroBrandCategoryNamePOJO) response.body();
                    for (BrandCatergoryNamesModal modal : categoryNamesPOJO.getResponse()) {
                        brandCatergoryNamesModals.add(modal);
                    }

                    // Each success builds a new adapter over the refilled list and sets it on the
                    // grid, rather than updating an earlier adapter.
                    adapter = new BrandPartnerAdapter(getActivity(), brandCatergoryNamesModals);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                    Loading.cancel();

                }

                @Override
                public void onFailure(Call call, GenericResponse baseModel, int requestCode) {
                    // Failure shows the exception text carried by the response model, while a
                    // crash shows a fixed general message, and each of the three outcomes closes
                    // the loading dialog.
                    Utils.showcustomAlertDialog(getString(R.string.title_brand_partners), baseModel.getException().toString(), getActivity());
                    Loading.cancel();
                }

                @Override
                public void onApiCrash(Call call, Throwable exception, int requestCode) {
                    Utils.showcustomAlertDialog(getString(R.string.title_brand_partners), getString(R.string.api_crash_genral_message), getActivity());
                    Loading.cancel();
                }
            };

            // The id must be a decimal integer string such as "3", which becomes 3 for the API;
            // any other text makes parseInt throw NumberFormatException before a request is made.
            int category_index = Integer.parseInt(categoryId);

            Call<RetroBrandCategoryNamePOJO> categoryNamesCall = MainApplication.getRestClient().getApiServices().getBrandCategoryNames(category_index);
            // Request code 1 is handed back to each callback but is not checked here.
            new RestCaller(responseHandler, categoryNamesCall, 1);

        } else {
            Utils.showAlertDialog(getString(R.string.txt_internet_heading), getString(R.string.txt_internet_message), getActivity());
        }

    }

}
