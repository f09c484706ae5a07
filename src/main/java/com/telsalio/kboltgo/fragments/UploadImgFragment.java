/*
 * Collects a transaction form and an image, validates them, and uploads the image as Base64 along
 * with login details and the form fields. The spinner position decides which nested radio sections
 * and whether the folio field show. Pairs of radio groups behave as one choice through the shared
 * isChecking flag. A camera or gallery result fills imageBitmap and the img_upload view. On
 * submit, validateForm runs first because it sets TR_TYPE, and then submitData reads the picture
 * back from the view, posts it, parses the JSON reply and shows the outcome.
 */
package com.telsalio.kboltgo.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.GsonBuilder;
import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.activities.DashboardActivity;
import com.telsalio.kboltgo.customviews.MyCustomDialog;
import com.telsalio.kboltgo.helper.Utils;
import com.telsalio.kboltgo.interfaces.ApiInterface;
import com.telsalio.kboltgo.interfaces.DialogClick;
import com.telsalio.kboltgo.model.Dtinformation;
import com.telsalio.kboltgo.model.ImageUploadResponse;
import com.telsalio.kboltgo.model.ImgUploadRequest;
import com.telsalio.kboltgo.network.NetworkClient;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Requires the host to supply the login preferences, the network-call helper and the progress
 * dialog calls used below, all inherited from SignedFragment.
 */
public class UploadImgFragment extends SignedFragment implements View.OnClickListener {
    LinearLayout lay_existingFolio, lay_newpurchase;
    private String imagePath;
    Button btn_upload, btn_submit;
    Bitmap imageBitmap;
    ImageView img_upload;
    RadioGroup rg_existing_1, rg_existing_2, rg_existing_child_1, rg_existing_child_2, rg_newpurchase_1,
            rg_newpurchase_2, rg_newpur_child_1, rg_newpur_child_2, rg_newpur_child_3;
    RadioButton rb_existing_normal, rb_existing_insure, rb_newpur_normal, rb_newpur_insure;
    /**
     * Distinct request codes keep the permission request apart from the two activity results that
     * onActivityResult tells apart.
     */
    private static final int PERMISSION_REQUEST_CAMERA_WRITE_EXTERNAL_STORAGE_RESULT = 1;
    private static final int REQUEST_CAMERA = 2;
    private static final int REQUEST_GALLERY = 3;
    /**
     * Gallery images wider than this many pixels are scaled down to it, keeping their aspect
     * ratio; camera results are not scaled.
     */
    public static int MAXIMAGEWIDTH = 700;
    AlertDialog dialog;
    private Spinner spinner;
    private EditText input_mobile, input_folio;
    private ArrayAdapter<String> arrayAdapter;
    private ArrayList<String> arrayList;
    private TextInputLayout inputLayoutFolio;
    /**
     * Filled by validateForm from the spinner position and sent as the request's transaction type;
     * it stays empty until the first validation.
     */
    private String TR_TYPE  = "";
    private MyCustomDialog mCustomDialog;
    /**
     * Guard shared by all four paired-group listeners so that clearing the sibling group does not
     * trigger a clear back in the other direction.
     */
    private boolean isChecking = true;
    /**
     * Last non-cleared id checked in either existing-folio group, starting at the "purchase"
     * button.
     */
    private int mCheckedId = R.id.rb_existing_purchase;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upload_image, container, false);
        initilizeViews(view);
        return view;
    }

    private void initilizeViews(View view) {
        spinner = view.findViewById(R.id.spinner_transactions);
        input_mobile = view.findViewById(R.id.input_mobile);
        input_folio = view.findViewById(R.id.input_folio);
        rb_existing_normal = view.findViewById(R.id.rb_existing_normal);
        rb_existing_insure = view.findViewById(R.id.rb_existing_insure);
        rb_newpur_normal = view.findViewById(R.id.rb_newpur_normal);
        rb_newpur_insure = view.findViewById(R.id.rb_newpur_insure);
        inputLayoutFolio = view.findViewById(R.id.input_layout_folio);
        // Positions 0 to 4 of this list are the numbers matched by the switch below and by
        // validateForm.
        arrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, transactionTypes());
        spinner.setAdapter(arrayAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The layout fields used here are assigned further down in this method; they are
                // already set because the callback only runs on later selection events.
                switch (position) {
                    case 0:
                        lay_existingFolio.setVisibility(View.GONE);
                        lay_newpurchase.setVisibility(View.GONE);
                        inputLayoutFolio.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        lay_existingFolio.setVisibility(View.VISIBLE);
                        lay_newpurchase.setVisibility(View.GONE);
                        inputLayoutFolio.setVisibility(View.VISIBLE);
                        // Resets the pair guard so the next tap in the newly shown section clears
                        // its sibling group as expected.
                        isChecking = true;
                        break;
                    case 2:
                        lay_existingFolio.setVisibility(View.GONE);
                        lay_newpurchase.setVisibility(View.VISIBLE);
                        inputLayoutFolio.setVisibility(View.GONE);
                        // New Purchase needs no folio, so the hidden field is emptied to keep a
                        // stale folio out of the request and out of the folio check.
                        input_folio.getText().clear();
                        isChecking = true;
                        break;
                    case 3:
                        lay_existingFolio.setVisibility(View.GONE);
                        lay_newpurchase.setVisibility(View.GONE);
                        inputLayoutFolio.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        lay_existingFolio.setVisibility(View.GONE);
                        lay_newpurchase.setVisibility(View.GONE);
                        inputLayoutFolio.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        lay_existingFolio = view.findViewById(R.id.lay_existingFolio);
        lay_newpurchase = view.findViewById(R.id.lay_newpurchase);
        existing_radioG_init(view);
        newpurchase_radioG_init(view);

        img_upload = view.findViewById(R.id.img_upload);
        btn_upload = view.findViewById(R.id.btn_upload);
        btn_submit = view.findViewById(R.id.btn_submit);
        btn_upload.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
    }

    /**
     * rg_existing_1 and rg_existing_2 are two rows that act as a single choice; checking one
     * clears the other.
     */
    private void existing_radioG_init(View view) {
        rg_existing_1 = view.findViewById(R.id.rg_existing_1);
        rg_existing_2 = view.findViewById(R.id.rg_existing_2);

        rg_existing_child_1 = view.findViewById(R.id.rg_existing_child_1);
        rg_existing_child_2 = view.findViewById(R.id.rg_existing_child_2);

        rg_existing_1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // clearCheck runs the sibling's listener with -1, which fails this test, so the
                // clear never bounces back; the sibling then sets isChecking to true again itself.
                if ((i != -1) && isChecking) {
                    isChecking = false;
                    rg_existing_2.clearCheck();
                    mCheckedId = i;
                }
                isChecking = true;

                // Runs after the sibling's listener has hidden the children for -1, so this call
                // with the real id decides the final visibility.
                visibilityChild_1_Layout(view, i);
            }
        });

        rg_existing_2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if ((i != -1) && isChecking) {
                    isChecking = false;
                    rg_existing_1.clearCheck();
                    mCheckedId = i;
                }
                isChecking = true;

                visibilityChild_1_Layout(view, i);
            }
        });

        // Any change in the first child group reveals the second; only visibilityChild_1_Layout
        // hides it again.
        rg_existing_child_1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                visibilityChild_2_Layout();
            }
        });
    }

    /**
     * Same paired-group pattern as the existing-folio section, without recording mCheckedId.
     */
    private void newpurchase_radioG_init(View view) {
        rg_newpurchase_1 = view.findViewById(R.id.rg_newpurchase_1);
        rg_newpurchase_2 = view.findViewById(R.id.rg_newpurchase_2);

        rg_newpur_child_1 = view.findViewById(R.id.rg_newpur_child_1);
        rg_newpur_child_2 = view.findViewById(R.id.rg_newpur_child_2);
        rg_newpur_child_3 = view.findViewById(R.id.rg_newpur_child_3);

        rg_newpurchase_1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if ((i != -1) && isChecking) {
                    isChecking = false;
                    rg_newpurchase_2.clearCheck();
                }
                isChecking = true;
                visibilityChilds_purchase(view, i);
            }
        });

        rg_newpurchase_2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if ((i != -1) && isChecking) {
                    isChecking = false;
                    rg_newpurchase_1.clearCheck();
                }
                isChecking = true;
                visibilityChilds_purchase(view, i);
            }
        });

        // Any change in the second child group reveals the third.
        rg_newpur_child_2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                rg_newpur_child_3.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Zero balance shows child 1 and hides child 2, leaving child 3 as it was. OTM shows children
     * 2 and 3. Any other id, including -1 from clearCheck, hides all three.
     */
    private void visibilityChilds_purchase(View view, int id) {
        if (id == R.id.rb_newpur_zeroBalance) {
            rg_newpur_child_1.setVisibility(View.VISIBLE);
            rg_newpur_child_2.setVisibility(View.GONE);
        } else if (id == R.id.rb_newpur_newPurchaseWithOTM) {
            rg_newpur_child_2.setVisibility(View.VISIBLE);
            rg_newpur_child_3.setVisibility(View.VISIBLE);
            rg_newpur_child_1.setVisibility(View.GONE);
        } else {
            rg_newpur_child_1.setVisibility(View.GONE);
            rg_newpur_child_2.setVisibility(View.GONE);
            rg_newpur_child_3.setVisibility(View.GONE);
        }
    }

    private void visibilityChild_2_Layout() {
        rg_existing_child_2.setVisibility(View.VISIBLE);
    }

    /**
     * Both existing-folio child groups show only for "only SIP" or "OTM with SIP"; any other id,
     * including -1, hides both.
     */
    private void visibilityChild_1_Layout(View view, int id) {
        if (id == R.id.rb_existing_onlySIP || id == R.id.rb_existing_otmWithSIP) {
            rg_existing_child_1.setVisibility(View.VISIBLE);
            rg_existing_child_2.setVisibility(View.VISIBLE);
        } else {
            rg_existing_child_1.setVisibility(View.GONE);
            rg_existing_child_2.setVisibility(View.GONE);
        }
    }


    /**
     * Builds a new list on each call and keeps it in arrayList; the order fixes the spinner
     * positions used elsewhere.
     */
    private ArrayList<String> transactionTypes() {
        arrayList = new ArrayList<>();
        arrayList.add("Select One");
        arrayList.add("Existing Folio");
        arrayList.add("New Purchase");
        arrayList.add("Redemption");
        arrayList.add("Switch");

        return arrayList;
    }

    @Override
    public void onClick(View view) {
        // When the network check returns false, submit simply stops here; nothing is validated or
        // sent.
        switch (view.getId()) {
            case R.id.btn_upload:
                alertImgPicker();
                break;
            case R.id.btn_submit:
                if (!Utils.isNetworkAvailable(getActivity())) return;
                if (validateForm())
                    submitData();
                break;
        }
    }

    /**
     * Reads fund, branch and user reference from the login preferences, using "" when a key is
     * absent, and joins them with the form values.
     */
    private void submitData() {
        ImgUploadRequest request = new ImgUploadRequest();
        request.setFund(getLoginPreferences().getString("login_fund", ""));
        request.setBranch(getLoginPreferences().getString("um_branch", ""));
        request.setUserid(getLoginPreferences().getString("user_ref", ""));

        img_upload.invalidate();
        Drawable img = img_upload.getDrawable();
        // The cast holds because images reach img_upload through setImageBitmap; for gallery picks
        // this sends the resized bitmap, not the full-size imageBitmap.
        request.setInputData(Utils.getBase64FromBitmap(((BitmapDrawable) img).getBitmap()));
        request.setFileType("jpeg");
        request.setTrType(TR_TYPE);
        request.setMobile(input_mobile.getText().toString());
        request.setFolio(input_folio.getText().toString());

        // The call returns the body as a raw String, which is parsed by hand below instead of
        // being mapped by Retrofit.
        ApiInterface client = NetworkClient.getImageUploadRetrofit().create(ApiInterface.class);
        getNetworkCall().doNetworkCall(client.uploadImage("text/plain", request), Objects.requireNonNull(getNetworkCall()).new CustomCallback<String>() {
            @Override
            public void onCustomResponse(Call<String> call, Response<String> response) {
                // Gson returns null for a null body, and the check below turns that into the
                // no-response message.
                ImageUploadResponse response1 = new GsonBuilder().serializeNulls().create().fromJson(response.body(), ImageUploadResponse.class);
                // Missing or empty dtinformation shows the no-response text. An error code of "0"
                // counts as success. Any other code shows the server's own error message.
                if (response1 != null && response1.getDtinformation() != null && response1.getDtinformation().size() > 0) {
                    Dtinformation di = response1.getDtinformation().get(0);
                    if (di.getErrorCode().equalsIgnoreCase("0")) {
                        if (response1.getDtData() != null && response1.getDtData().size() > 0) {
                            // Maps the server code to a label: "add" gives Additional Purchase,
                            // "red" gives Redemption, "swt" gives Switch, and anything else keeps
                            // "New Purchase".
                            String trtype = response1.getDtData().get(0).getTrtype();
                            String trLabel = "New Purchase";
                            if (trtype.equalsIgnoreCase("add")) {
                                trLabel = "Additional Purchase";
                            } else if (trtype.equalsIgnoreCase("red")) {
                                trLabel = "Redemption";
                            } else if (trtype.equalsIgnoreCase("swt")) {
                                trLabel = "Switch";
                            }
                            // Fills the resource's placeholders with the label and the first row's
                            // ihno value.
                            showMessages(getString(R.string.transaction_successful_msg_physical, trLabel, response1.getDtData().get(0).getIhno()));
                        } else
                            Utils.showMessage(getActivity(), "Image Upload successfully");
                    } else
                        Utils.showMessage(getActivity(), di.getErrorMessage());
                } else
                    Utils.showMessage(getActivity(), getString(R.string.no_response));
            }

            @Override
            public void onCustomFailure(Call<String> call, Throwable t) {

            }
        });
    }

    /**
     * Keeps the dialog in a field so the click handler can dismiss it. Because the dialog is
     * created with true, OK restarts DashboardActivity in a cleared task.
     */
    private void showMessages(String sb) {
        mCustomDialog = new MyCustomDialog(getActivity(), sb, "OK", R.drawable.popup_sign, true, new DialogClick() {
            @Override
            public void okClick(boolean visibleOrHide) {
                if (visibleOrHide) {
                    Intent intent = new Intent(getActivity(), DashboardActivity.class);
                    // NEW_TASK together with CLEAR_TASK removes the current activity stack, so
                    // Back cannot return to this form after a successful upload.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    getActivity().startActivity(intent);
                }
                mCustomDialog.dismiss();
            }
        });
        mCustomDialog.show();
    }

    /**
     * Maps the spinner position to a transaction-type string, then checks the fields in a fixed
     * order; the first failure shows its message and returns false.
     */
    private boolean validateForm() {
        if (spinner.getSelectedItemPosition() == 1) {
            TR_TYPE = getString(R.string.trType_Add);
        } else if (spinner.getSelectedItemPosition() == 2) {
            TR_TYPE = getString(R.string.trType_New);
        } else if (spinner.getSelectedItemPosition() == 3) {
            TR_TYPE = getString(R.string.trType_Redemption);
        } else if (spinner.getSelectedItemPosition() == 4) {
            TR_TYPE = getString(R.string.trType_Switch);
        }
        Log.d("TR_TYPE", TR_TYPE);

        // For example, position 2 sets trType_New, so the folio check is skipped. A mobile of
        // "98765" then fails with the 10-digit message, while any length of 10 or more passes.
        if (spinner.getSelectedItemPosition() == 0) {
            Utils.showMessage(getActivity(), "Please Select Transaction Type");
            return false;
        } else if (TR_TYPE.equalsIgnoreCase("")) {
            Utils.showMessage(getActivity(), "Please Check Transaction");
            return false;
        } else if (imageBitmap == null) {
            Utils.showMessage(getActivity(), "Please Choose Image");
            return false;
        } else if (!TR_TYPE.equalsIgnoreCase(getString(R.string.trType_New)) && input_folio.getText().toString().length() == 0) {
            Utils.showMessage(getActivity(), "Please Enter Folio");
            return false;
        } else if (input_mobile.getText().toString().length() == 0) {
            Utils.showMessage(getActivity(), "Please Enter Mobile");
            return false;
        } else if (input_mobile.getText().toString().length() < 10) {
            Utils.showMessage(getActivity(), "Mobile should be 10 digits");
            return false;
        } else
            return true;
    }


    /**
     * When no activity can handle the capture intent, nothing starts and no result arrives. With
     * no output URI supplied, the result carries a small bitmap in the "data" extra.
     */
    private void Camera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_CAMERA);
        }
    }

    /**
     * The REQUEST_GALLERY result returns the picked image's content URI in getData.
     */
    private void gallery() {
        Intent gallery_intent = new Intent(Intent.ACTION_PICK);
        gallery_intent.setType("image/*");

        startActivityForResult(gallery_intent, REQUEST_GALLERY);
    }

    /**
     * Stores the dialog in a field so both click lambdas can dismiss it after starting the chosen
     * source.
     */
    private void alertImgPicker() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View dialogLayout = getLayoutInflater().inflate(R.layout.dialog_image_picker, null);
        builder.setView(dialogLayout);
        dialog = builder.create();

        dialogLayout.findViewById(R.id.txt_openCamera).setOnClickListener(v -> {
            // Before Android M, permissions are granted at install, so the camera opens directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.CAMERA")
                        != PackageManager.PERMISSION_GRANTED) {
                    // Requests the permissions and leaves the picker open without launching the
                    // camera; the user has to tap again once permission is granted.
                    requestPermissions(new String[]{
                            "android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.CAMERA"
                    }, PERMISSION_REQUEST_CAMERA_WRITE_EXTERNAL_STORAGE_RESULT);
                } else {
                    Camera();
                    dialog.dismiss();
                }
            } else {
                Camera();
                dialog.dismiss();
            }
        });

        dialogLayout.findViewById(R.id.txt_openGallery).setOnClickListener(v -> {
            gallery();
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * Only forwards to the superclass, so granting permission does not start the camera by itself.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Camera results set imageBitmap and show it, hiding the view when no bitmap comes back.
     * Gallery results load, scale and display the chosen image under the progress dialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CAMERA) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.getExtras() != null) {
                    imageBitmap = (Bitmap) data.getExtras().get("data");
                    if (imageBitmap == null)
                        img_upload.setVisibility(View.GONE);
                    else {
                        img_upload.setImageBitmap(imageBitmap);
                        img_upload.setVisibility(View.VISIBLE);
                    }
                } else
                    img_upload.setVisibility(View.GONE);
            }
        } else if (requestCode == REQUEST_GALLERY) {
            if (resultCode == Activity.RESULT_OK) {
                showProgressDialog();
                Uri imageUri = data.getData();
                if (imageUri != null) {
                    try {
                        imageBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), imageUri);
                        int width, height;
                        // Caps the width at MAXIMAGEWIDTH and derives the height from the original
                        // ratio. For example, 1400x1000 becomes 700x500, while a 500x800 image
                        // keeps its size.
                        if (imageBitmap.getWidth() > MAXIMAGEWIDTH) {
                            width = MAXIMAGEWIDTH;
                        } else {
                            width = imageBitmap.getWidth();
                        }
                        height = (int) (width * ((float) imageBitmap.getHeight() / (float) imageBitmap.getWidth()));
                        // The last argument turns off filtering, so downscaling samples pixels
                        // without smoothing.
                        Bitmap resizedBitmap = Bitmap.createScaledBitmap(imageBitmap, width, height, false);
                        dismissProgressDialog();
                        img_upload.setImageBitmap(resizedBitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Clearing the bitmap after a failed load makes validateForm ask for an
                        // image again.
                        imageBitmap = null;
                        dismissProgressDialog();
                    }
                } else {
                    dismissProgressDialog();
                    img_upload.setVisibility(View.GONE);
                }
            }
        }
    }
}
