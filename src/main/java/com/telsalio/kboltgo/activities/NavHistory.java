/*
 * Lets the user pick a fund, a category and a scheme through chained spinners, then fetches the
 * scheme's NAV history for a chosen period and shows it in a graph tab and a table tab. The
 * launching intent can preset fund, scheme and plan (fromFlag), or loadFunds fills the fund
 * spinner so that a fund choice calls getAssetsServiceCall, a category choice calls
 * getSchemeServiceCall and a scheme choice calls getGraphServiceCall. Each callback stores its
 * part of the selection in shared fields (str_fund, str_scheme, str_plan, flag) that later
 * requests read. A successful graph response refills graph_list and setupViewPager rebuilds both
 * fragments around it; firstFlag decides whether a period change sends a request.
 */
package com.telsalio.kboltgo.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.adapters.GenericViewAdapter;
import com.telsalio.kboltgo.fragments.GraphFragment;
import com.telsalio.kboltgo.fragments.TableFragment;
import com.telsalio.kboltgo.interfaces.ApiInterface;
import com.telsalio.kboltgo.network.NetworkClient;
import com.telsalio.kboltgo.pojo.AssetsDetails;
import com.telsalio.kboltgo.pojo.DistributorAssets;
import com.telsalio.kboltgo.pojo.DistributorFund;
import com.telsalio.kboltgo.pojo.DistributorGraph;
import com.telsalio.kboltgo.pojo.DistributorSchemes;
import com.telsalio.kboltgo.pojo.FundDetails;
import com.telsalio.kboltgo.pojo.NavDataPojo;
import com.telsalio.kboltgo.pojo.SchemeDetails;
import com.telsalio.kboltgo.transaction.TransactionBaseActivity;
import com.telsalio.kboltgo.utils.NetworkUtil;
import com.telsalio.kboltgo.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

public class NavHistory extends TransactionBaseActivity 
{
	private ViewPager viewPager;
	private TabLayout tabLayout;
	AppCompatSpinner  daysSpinner,schemeSpinner,fundSpinner,assestSpinner;
	GraphFragment graphFragment;
	TableFragment tableFragment;
	LineChart mChart;
	/**
	 * Created once in initializeViews; later code clears and refills it instead of assigning a new
	 * list, and setupViewPager passes it to both fragments as their "data" argument.
	 */
	List<DistributorGraph.Table1> graph_list;
	/**
	 * str_scheme and str_plan come from the intent extras or from the selected scheme's
	 * Scheme_Plan, and are sent as the Scheme and Plan request parameters.
	 */
	String str_schemeCode,str_option,str_plan,str_scheme;
	RecyclerView recyclerView;
	final ArrayList<FundDetails> fundList = new ArrayList<>();
	ArrayList<SchemeDetails> schemeList = new ArrayList<>();
	/**
	 * Filled from the chosen FundDetails in loadFunds; of these, only str_fund (set alongside
	 * them) goes into requests.
	 */
	String str_fundCode,str_FundID,str_FundName,str_aadharFlag;
	/**
	 * Parsed from the first row of the graph response's Table; 0 means the rows in Table1 can be
	 * used.
	 */
	int error_code;
	String IMEI,os,appVer;
	String TAG = "Latest Nav";
	String str_Category = "";
	/**
	 * Period id of the last graph request; starts at "1D", the id of the first navList entry.
	 */
	String flag = "1D";
	/**
	 * True only when the intent carries an "asset" extra; validate then sends the preset values
	 * without checking the category and scheme spinners.
	 */
	boolean fromFlag = false;
	String userId = "",usermail = "";
	String str_fund = "";
	/**
	 * While false, choosing a period in daysSpinner sends nothing; it becomes true once a fund,
	 * category or scheme is picked, or when the intent presets a scheme.
	 */
	boolean firstFlag = false;
	/**
	 * Sent as plntype in the category request.
	 */
	private String investflag = "Regular";
	private ArrayList<AssetsDetails> categoryList = new ArrayList<>();
	/**
	 * Period choices backing daysSpinner; a spinner position is used directly as an index here to
	 * read getDaysid.
	 */
	List<NavDataPojo> navList = new ArrayList<>();
	/**
	 * Static, so one value shared by every instance; initializeViews resets it to 0.
	 */
	public static int pagePosition;
	/**
	 * Description of the last chosen scheme, taken from Scheme_Desc.
	 */
	String scheme;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nav_history);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarlayout);
		toolbar.setTitle("NAV");
		toolbar.setTitleTextColor(Color.WHITE);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);

		// initializeViews must run first: registerListners uses the tab layout, spinners and
		// navList that it sets up.
		initializeViews();
		registerListners();

	}

	private void registerListners()
	{
		// Each tab switch creates no data; it swaps the already-built fragment for that position
		// into frame_container.
		tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
		{
			@Override
			public void onTabSelected(TabLayout.Tab tab)
			{
				setCurrentTabFragment(tab.getPosition());
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {

			}

			@Override
			public void onTabReselected(TabLayout.Tab tab)
			{

			}
		});

		// Positions in this adapter match indices in navList, which validate relies on.
		GenericViewAdapter adapter = new GenericViewAdapter(NavHistory.this,R.layout.spinnerrow_transactions,navList);
		daysSpinner.setAdapter(adapter);

		mChart = (LineChart) findViewById(R.id.line_chart);

		// With no network neither branch runs, so the fund spinner stays empty and firstFlag stays
		// false.
		if (NetworkUtil.isNetworkAvailable(NavHistory.this, this))
		{
			// Opened for a preselected scheme: the spinners show only the passed values
			if(getIntent().getExtras() != null && getIntent().getExtras().containsKey("asset"))
			{
				String asset = getIntent().getStringExtra("asset");
				String scheme = getIntent().getStringExtra("scheme");
				String schemeDesc = getIntent().getStringExtra("schemeDesc");
				String fundID = getIntent().getStringExtra("fundId");
				String fundDesc = getIntent().getStringExtra("fundDesc");
				String plan = getIntent().getStringExtra("plan");

				// These become the fixed request values, because validate uses str_fund,
				// str_scheme and str_plan unchanged while fromFlag is true.
				str_fund = fundID;
				str_scheme = scheme;
				str_plan = plan;
				fromFlag = true;
				// Set at once so the days spinner's first selection already requests the graph for
				// the preset scheme.
				firstFlag = true;

				// Each spinner gets a one-item adapter holding the passed description, so the
				// shown choice matches the preset request values.
				String[] listItems1 = {fundDesc};
				ArrayAdapter adapter1 = new ArrayAdapter(NavHistory.this,android.R.layout.simple_spinner_item,listItems1);
				adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				fundSpinner.setAdapter(adapter1);

				String[] listItems2 = {asset};
				ArrayAdapter adapter2 = new ArrayAdapter(NavHistory.this,android.R.layout.simple_spinner_item,listItems2);
				adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				assestSpinner.setAdapter(adapter2);

				String[] listItems3 = {schemeDesc};
				ArrayAdapter adapter3 = new ArrayAdapter(NavHistory.this,R.layout.spinnerrow_transactions,listItems3);
				adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				schemeSpinner.setAdapter(adapter3);

				// These three listeners only recolour the shown item; picking an item changes no
				// request value.
				fundSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
				{
					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position,long id)
					{
						TextView tv = (TextView) view;

						if(tv !=null)
						{
							tv.setTextColor(Color.BLACK);
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});

				assestSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
				{
					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position,long id)
					{
						TextView tv = (TextView) view;

						if(tv !=null)
						{
							tv.setTextColor(Color.BLACK);
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});

				schemeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
				{
					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position,long id)
					{
						TextView tv = (TextView) view;

						if(tv !=null)
						{
							tv.setTextColor(Color.BLACK);
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});
			}
			else
			{
				// The custom fund list drives the normal chain: choosing a fund clears the scheme
				// list and requests categories.
				loadFunds(Utils.getCustomFund(NavHistory.this));
				firstFlag = false;
				fromFlag = false;
			}
		}

		daysSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) 
			{
				// Child 0 is the view showing the current selection; it can be null before the
				// spinner is laid out.
				if (parent != null && parent.getChildAt(0) != null) 
				{
					((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.blue_button));
				}

				if(firstFlag)
				{
					if(NetworkUtil.isNetworkAvailable(NavHistory.this,NavHistory.this))
					{
						validate(position);
					}
					else
					{
						// Second check with the one-argument overload; a request goes out if
						// either check reports a network.
						if(NetworkUtil.isNetworkAvailable(NavHistory.this))
						{
							validate(position);
						}
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	private void initializeViews()
	{
		pagePosition = 0;
		tabLayout = (TabLayout) findViewById(R.id.tab_layout);
		daysSpinner = (AppCompatSpinner) findViewById(R.id.days_spinner);
		schemeSpinner  = (AppCompatSpinner) findViewById(R.id.scheme_spinner);
		fundSpinner = (AppCompatSpinner) findViewById(R.id.fund_spinner);
		assestSpinner = (AppCompatSpinner) findViewById(R.id.asset_spinner);
		graph_list = new ArrayList<>();

		navList.clear();
		navList.add(new NavDataPojo("1D","1 Week"));
		navList.add(new NavDataPojo("1M","1 Month"));
		navList.add(new NavDataPojo("3M","3 Months"));
		navList.add(new NavDataPojo("6M","6 Months"));
		navList.add(new NavDataPojo("1Y","1 Year"));
		navList.add(new NavDataPojo("3Y","3 Years"));
		navList.add(new NavDataPojo("5Y","5 Years"));

		setupViewPager();
	}

	private void setupViewPager()
	{
		Bundle bundle=new Bundle();
		bundle.putSerializable("data", (Serializable) graph_list);
		
		graphFragment = new GraphFragment();
		graphFragment.setArguments(bundle);
		tableFragment = new TableFragment();
		tableFragment.setArguments(bundle);
		
		tabLayout.removeAllTabs();
		tabLayout.addTab(tabLayout.newTab().setText("Nav Graph"),true);
		tabLayout.addTab(tabLayout.newTab().setText("Nav Table"));
	}

	/**
	 * position indexes navList. Example: with fromFlag false, a category at position 0 shows
	 * "Please select Category"; with category 2 and scheme 3 chosen and position 4, it requests
	 * "1Y" and stores it in flag.
	 */
	private void validate(int position)
	{
		if(fromFlag)
		{
			getGraphServiceCall(str_fund,str_scheme,str_plan,navList.get(position).getDaysid());
		}
		else
		{
			// Position 0 of both spinners holds the placeholder entry, so only a real choice
			// passes.
			if(assestSpinner.getSelectedItem() != null && assestSpinner.getSelectedItemPosition() > 0)
			{
				if(schemeSpinner.getSelectedItem() != null && schemeSpinner.getSelectedItemPosition() != 0)
				{
					getGraphServiceCall(str_fund,str_scheme,str_plan,navList.get(position).getDaysid());
					flag = navList.get(position).getDaysid();
				}
				else
				{
					Utils.showMessage(NavHistory.this, "Please select Scheme");
				}
			}
			else
			{
				Utils.showMessage(NavHistory.this, "Please select Category");
			}
		}
	}

	/**
	 * Builds the request from Utils.getURLParams plus four encoded values; the flag parameter
	 * shadows the field of the same name.
	 */
	private void getGraphServiceCall(final String fundID,String scheme,String plan,String flag)
	{
		Utils u = new Utils();
		IMEI = u.getIMEI(getApplicationContext());
		Utils o = new Utils();
		os = o.getOS();
		Utils a = new Utils();;
		appVer = a.getAPKVer();

		Map<String,String> params = Utils.getURLParams(NavHistory.this);
		params.put("Fund",Utils.getEncodedString(fundID));
		params.put("Scheme",Utils.getEncodedString(scheme));
		params.put("Plan",Utils.getEncodedString(plan));
		params.put("flag",Utils.getEncodedString(flag));

		ApiInterface apiInterface = NetworkClient.getClient().create(ApiInterface.class);
		Call call = apiInterface.getGraphInfo(params);

		getNetworkCall().doNetworkCall(call,Objects.requireNonNull(getNetworkCall()).new CustomCallback<String>()
		{
			@Override
			public void onCustomResponse(Call<String> call, Response<String> response)
			{
				// A body that fails to parse is logged and reported by the catch and leaves the
				// previous graph in place.
				if (response == null)
				{
					Utils.showMessage(getApplicationContext(), "Please try again later.");
				}
				else
				{
					Log.e("reponseData", response.body().toString());
					try
					{
						Gson gson = new GsonBuilder().serializeNulls().create();
						DistributorGraph assetsData = gson.fromJson(response.body().toString(), DistributorGraph.class);
						// Table's first row carries the status; an empty Table throws and ends in
						// the catch below.
						error_code = Integer.parseInt(assetsData.getTable().get(0).getError_code());

						if( error_code == 0 )
						{
							// Rows are parsed into a separate list first, so graph_list is touched
							// only after every row has been read.
							List<DistributorGraph.Table1> newGraphList = new ArrayList<>();
							for (int i = 0; i < assetsData.getTable1().size(); i++)
							{
								DistributorGraph.Table1 data = new DistributorGraph.Table1();
								data.setFn_fromdt(assetsData.getTable1().get(i).getFn_fromdt());
								// A value Float.parseFloat cannot read throws into the catch below
								// before graph_list is changed, so the previous graph stays.
								data.setFn_nav(Float.parseFloat(String.valueOf(assetsData.getTable1().get(i).getFn_nav())));

								newGraphList.add(data);
							}
							graph_list.clear();
							graph_list.addAll(newGraphList);
							// Rebuilds both fragments and re-adds the tabs, which is how the new
							// rows reach the screen.
							setupViewPager();
						}
						else
						{
							// A non-zero status shows the server's message and leaves the current
							// graph as it is.
							Utils.showMessage(NavHistory.this, assetsData.getTable().get(0).getError_Message());
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
						Utils.showMessage(NavHistory.this, "Please try again later.");
					}
				}
			}

			@Override
			public void onCustomFailure(Call<String> call, Throwable t)
			{
				// Failures are only logged; the user sees no message and the graph is unchanged.
				Log.v("GraphResponse==",t.getMessage());
				t.printStackTrace();
			}
		});
	}

	/**
	 * Positions other than 0 and 1 are ignored; setupViewPager adds just these two tabs.
	 */
	private void setCurrentTabFragment(int tabPosition)
	{
		switch (tabPosition)
		{
			case 0 :
				replaceFragment(graphFragment);
				break;
			case 1 :
				replaceFragment(tableFragment);
				break;
		}
	}

	public void replaceFragment(Fragment fragment)
	{
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.frame_container, fragment);
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		// Commits even after the activity's state has been saved, so a response that arrives late
		// does not throw IllegalStateException; such a change can be lost if the activity is later
		// restored.
		transaction.commitAllowingStateLoss();
	}

	/**
	 * Requests every fund with opt "A" and empty fund, scheme type and plan type, then hands the
	 * list to loadFunds.
	 */
	private void getFundServiceCall()
	{
		Log.e("Funds request", "done");
		Map<String,String> params =Utils.getURLParams(NavHistory.this);
		params.put("opt", Utils.getEncodedString("A"));
		params.put("fund", Utils.getEncodedString(""));
		params.put("schemetype", Utils.getEncodedString(""));
		params.put("plntype", Utils.getEncodedString(""));

		ApiInterface apiInterface = NetworkClient.getClient().create(ApiInterface.class);
		Call call = apiInterface.getFundsInfo(params);

		getNetworkCall().doNetworkCall(call,Objects.requireNonNull(getNetworkCall()).new CustomCallback<String>()
		{
			@Override
			public void onCustomResponse(Call<String> call, Response<String> response)
			{
				fundList.clear();
				// The placeholder at index 0 matches the other spinners, where position 0 means
				// nothing chosen.
				fundList.add(new FundDetails("","Select Fund",""));

				if (response != null)
				{
					Log.e("reponseData", response.body().toString());
					try
					{
						Gson gson = new GsonBuilder().serializeNulls().create();
						DistributorFund funds = gson.fromJson(response.body().toString(), DistributorFund.class);

						for (int i = 0; i < funds.getDtinformation().size(); i++)
						{
							FundDetails data = funds.getDtinformation().get(i);
							fundList.add(new FundDetails(data.getAmc_code(),data.getAmc_name(),data.getAadhar()));
						}

						// loadFunds runs only after the whole list is parsed; a parse error leaves
						// the spinner as it was.
						loadFunds(fundList);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onCustomFailure(Call<String> call, Throwable t)
			{
				Log.v("FundResponse==",t.getMessage());
				t.printStackTrace();
			}
		});
	}

	/**
	 * The listener reads the fundList parameter, not the field of the same name, so positions
	 * match the list given here.
	 */
	private void loadFunds(final List<FundDetails> fundList)
	{
		fundSpinner.setAdapter(new GenericViewAdapter(this,R.layout.spinnerrow_transactions,fundList));
		fundSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				// Any fund choice, index 0 included, sets firstFlag and starts the category
				// request with that entry's code.
				firstFlag = true;

				TextView tv = (TextView) view;

				if(tv !=null)
				{
					tv.setTextColor(Color.BLACK);
					tv.setEllipsize(TextUtils.TruncateAt.END);
					tv.setMaxLines(1);
				}

				FundDetails currentFund = fundList.get(position);
				str_FundID = currentFund.getAmc_code();
				str_fund = currentFund.getAmc_code();
				str_FundName = currentFund.getAmc_name();
				str_aadharFlag = currentFund.getAadhar();
				str_fundCode = currentFund.getAmc_code();

				schemeList.clear();
				// Empties the scheme spinner and the graph before categories load, so a scheme
				// from the previous fund can no longer be shown or sent.
				schemeSpinner.setAdapter(new GenericViewAdapter(NavHistory.this,R.layout.spinnerrow_transactions,schemeList));

				graph_list.clear();
				setupViewPager();
				getAssetsServiceCall();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{

			}
		});
	}

	/**
	 * Fetches categories for str_fund with opt "AT" and plntype taken from investflag; the
	 * response fills categoryList behind a "Select Category" entry at index 0.
	 */
	private void getAssetsServiceCall()
	{
		Log.e("Login request", "done");
		Utils u = new Utils();
		IMEI = u.getIMEI(getApplicationContext());
		Utils o = new Utils();
		os = o.getOS();
		Utils a = new Utils();;
		appVer = a.getAPKVer();

		Map<String,String> params =Utils.getURLParams(NavHistory.this);
		params.put("opt", Utils.getEncodedString("AT"));
		params.put("fund",Utils.getEncodedString(str_fund));
		params.put("schemetype", Utils.getEncodedString(""));
		params.put("plntype", Utils.getEncodedString(investflag));

		ApiInterface apiInterface = NetworkClient.getClient().create(ApiInterface.class);
		Call call = apiInterface.getAssetInfo(params);

		getNetworkCall().doNetworkCall(call,Objects.requireNonNull(getNetworkCall()).new CustomCallback<String>()
		{
			@Override
			public void onCustomResponse(Call<String> call, Response<String> response)
			{
				// Clearing schemeList here too keeps the scheme list empty until a category is
				// chosen.
				schemeList.clear();
				categoryList.clear();
				categoryList.add(new AssetsDetails("Select Category"));

				if (response == null)
				{
					Utils.showMessage(getApplicationContext(), "Please try again later.");
				}
				else
				{
					Log.e("reponseData", response.body().toString());
					try
					{
						Gson gson = new GsonBuilder().serializeNulls().create();
						DistributorAssets assetsData = gson.fromJson(response.body().toString(), DistributorAssets.class);
						for (int i = 0; i < assetsData.getDtinformation().size(); i++)
						{
							AssetsDetails data = new AssetsDetails(assetsData.getDtinformation().get(i).getFmSubcategory());
							categoryList.add(data);
						}

						assestSpinner.setAdapter(new GenericViewAdapter(NavHistory.this,R.layout.spinnerrow_transactions,categoryList));
						// The listener is attached only after a successful parse, so a failed
						// response leaves the previous category listener in place.
						assestSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
						{
							@Override
							public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
							{
								firstFlag = true;

								TextView tv = (TextView) view;
								if(tv !=null)
								{
									tv.setTextColor(Color.BLACK);
								}

								if(navList.size() > 0)
								{
									// Moves the period back to the first entry whenever the
									// category changes.
									daysSpinner.setSelection(0);
								}
								str_Category = categoryList.get(position).getFmSubcategory();

								graph_list.clear();
								setupViewPager();

								// The placeholder is matched by its text; choosing it empties the
								// scheme spinner instead of requesting schemes.
								if(str_Category.equals("Select Category"))
								{
									schemeSpinner.setAdapter(null);
								}
								else
								{
									if(NetworkUtil.isNetworkAvailable(NavHistory.this))
										getSchemeServiceCall();
								}
							}

							@Override
							public void onNothingSelected(AdapterView<?> parent)
							{

							}
						});
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onCustomFailure(Call<String> call, Throwable t)
			{
				Log.v("CategoryResponse==",t.getMessage());
			}
		});
	}

	/**
	 * Fetches schemes for the chosen fund and category through the same endpoint as categories,
	 * with opt "S" and schemetype set to str_Category.
	 */
	private void getSchemeServiceCall()
	{
		schemeList.clear();
		Log.e("scheme request", "done");
		Utils u = new Utils();
		IMEI = u.getIMEI(getApplicationContext());
		Utils o = new Utils();
		os = o.getOS();
		Utils a = new Utils();;
		appVer = a.getAPKVer();

		Map<String,String> params =Utils.getURLParams(NavHistory.this);
		params.put("opt", Utils.getEncodedString("S"));
		params.put("fund",Utils.getEncodedString(str_fund));
		params.put("schemetype", Utils.getEncodedString(str_Category));
		params.put("plntype", Utils.getEncodedString(""));

		ApiInterface apiInterface = NetworkClient.getClient().create(ApiInterface.class);
		Call call = apiInterface.getAssetInfo(params);

		getNetworkCall().doNetworkCall(call,Objects.requireNonNull(getNetworkCall()).new CustomCallback<String>()
		{
			@Override
			public void onCustomResponse(Call<String> call, Response<String> response)
			{
				// The placeholder is added in the callback, after the list was cleared when the
				// request was built, so it lands at index 0.
				schemeList.add(new SchemeDetails("","","","Select Schemes",""));

				if (response == null)
				{
					Utils.showMessage(getApplicationContext(), "Please try again later.");
				}
				else
				{
					Log.e("reponseData", response.body().toString());
					try
					{
						Gson gson = new GsonBuilder().serializeNulls().create();
						DistributorSchemes schemeData = gson.fromJson(response.body().toString(), DistributorSchemes.class);
						for (int i = 0; i < schemeData.getDtinformation().size(); i++)
						{
							SchemeDetails data = schemeData.getDtinformation().get(i);
							// The constructor takes the fields in a different order than the
							// getters are named; Scheme_Plan goes last and is split when a scheme
							// is picked.
							schemeList.add(new SchemeDetails(data.getPlanDesc(),data.getPlan_Desc(),data.getMinAmt(),data.getScheme_Desc(), data.getScheme_Plan()));
						}

						schemeSpinner.setAdapter(new GenericViewAdapter(NavHistory.this,R.layout.spinnerrow_transactions,schemeList));
						schemeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
						{
							@Override
							public void onItemSelected(AdapterView<?> parent, View view, final int position, long id)
							{
								firstFlag = true;

								TextView tv = (TextView) view;

								if(tv !=null)
								{
									tv.setTextColor(Color.BLACK);
								}

								if(navList.size() > 0)
								{
									daysSpinner.setSelection(0);
								}

								SchemeDetails currentScheme = schemeList.get(position);
								String scheme_plan = currentScheme.getScheme_Plan();
								scheme = currentScheme.getScheme_Desc();

								// Scheme_Plan is '~'-separated: index 1 scheme, 2 plan, 3 option
								if(!scheme_plan.equals(""))
								{
									// Needs at least four parts. Example: "X~S1~P1~O1" gives
									// scheme "S1", plan "P1", option "O1"; part 0 is not used.
									String[] temp = scheme_plan.split("~");
									str_scheme = temp[1];
									str_plan = temp[2];
									str_option = temp[3];
								}
								else
								{
									str_scheme = "";
									str_plan = "";
									str_option = "";
								}
								str_schemeCode = currentScheme.getPlan_Desc();

								Log.e("Selected Other Scheme ","Scheme : "+str_scheme+", Plan :"+str_plan+", Option :"+str_option+", Scheme Code :"+str_schemeCode);

								// Position 0 is the placeholder, so it clears the graph instead of
								// sending a request.
								if(position != 0)
								{
									// flag takes the days spinner's current id first, so the
									// request carries the period shown.
									flag = ((NavDataPojo) daysSpinner.getSelectedItem()).getDaysid();
									getGraphServiceCall(str_fund,str_scheme,str_plan,flag);
								}
								else
								{
									graph_list.clear();
									setupViewPager();
								}
							}

							@Override
							public void onNothingSelected(AdapterView<?> parent) {

							}
						});
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onCustomFailure(Call<String> call, Throwable t)
			{
				Log.v("SchemeResponse==",t.getMessage());
				t.printStackTrace();
			}
		});

	}
}
