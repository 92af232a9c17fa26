/*
 * Builds a list of items for a buy me request, where each row has a name, a description, a
 * quantity and any files picked for it, and on proceed passes them with the chosen service id to
 * CustomerBuyMeMapActivity. Three lists run in parallel by row index: items, nestedDocumentLists
 * for file paths and nestedExtensionLists for extensions, and each row added or removed changes
 * all three at the same index. The adapter reports row edits back through the IndexCallback
 * methods. A file pick goes out to ImagePickerActivity, and pendingAdapterPosition holds the row
 * until onActivityResult brings the file back.
 */
package com.obmelor.activities.customer;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obmelor.R;
import com.obmelor.activities.ImagePickerActivity;
import com.obmelor.models.FileModel;
import com.obmelor.models.MetaDataModel;
import com.obmelor.models.NestedListModel;
import com.obmelor.models.ServiceModel;
import com.obmelor.models.customer.BuyMeAddItem;
import com.obmelor.utils.ui.AbstractActivity;
import com.google.gson.Gson;

import app.buyme.adapter.BuyMeItemAdapter;
import app.callbacks.IndexCallback;
import app.common.MessageType;
import app.common.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class BuyMeAddItemActivity extends AbstractActivity implements IndexCallback {

  @BindView(R.id.buy_me_recycler)
  public RecyclerView buyMeRecycler;
  @BindView(R.id.proceedButton)
  public Button btnProceed;
  @BindView(R.id.constraintLayoutAddItem)
  public ConstraintLayout constraintLayoutAddItem;
  @BindView(R.id.btn_one_way_trip)
  public Button oneWayTrip;
  @BindView(R.id.btn_two_way_trip)
  public Button twoWayTrip;
  @BindView(R.id.constraintLayoutRoundOrOneWay)
  public ConstraintLayout clTripTypeGroupButton;
  public BuyMeItemAdapter adapter;
  public Unbinder unbinder;
  /**
   * These are cleared and refilled each time proceed is pressed.
   */
  public final List<String> filePaths = new ArrayList<>();
  public final List<String> fileExtensions = new ArrayList<>();
  public final List<NestedListModel> nestedDocumentLists = new ArrayList<>();
  public final List<NestedListModel> nestedExtensionLists = new ArrayList<>();
  /**
   * Row data, one entry per row; onCreate starts it with a single blank row.
   */
  public List<BuyMeAddItem> items = new ArrayList<>();
  public List<ServiceModel> serviceModels;
  public ServiceModel selectedService;
  public boolean isDarkTheme;
  /**
   * Starts at the value the one-way button sets, so proceeding without touching the toggle sends
   * that id.
   */
  public String serviceId = "256127675781163568";
  /**
   * Row whose file pick is in flight; onCount sets it and handleImageResult reads it when the
   * picker returns.
   */
  public int pendingAdapterPosition = 0;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_buy_me_add_item);
    // Must be set before initViews, which reads activity for the night mode check.
    activity = this;
    // Binding has to run before initViews, which shows clTripTypeGroupButton.
    unbinder = ButterKnife.bind(this);
    initViews();
    setupBackButton();
    // This blank row pairs with the nested entries initViews already added, so all three lists
    // start at size 1; quantity 1 lets it pass validation once it is named.
    BuyMeAddItem buyMeAddItem = new BuyMeAddItem("", "", 1);
    items.add(buyMeAddItem);
    Gson gson = new Gson();
    String json = gson.toJson(nestedDocumentLists);
    Log.d("nestedDocumentList:::", json);
    String jsonString = gson.toJson(nestedExtensionLists);
    Log.d("nestedExtensionList::", jsonString);
    // The adapter gets the activity's three lists and this activity as its IndexCallback.
    adapter = new BuyMeItemAdapter(this, items, nestedDocumentLists, nestedExtensionLists, this);
    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    buyMeRecycler.setLayoutManager(layoutManager);
    buyMeRecycler.setAdapter(adapter);
    buyMeRecycler.setItemViewCacheSize(3);
    setTabListeners();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Clears the bound view fields and detaches the proceed and add item click listeners.
    unbinder.unbind();
  }

  @Override
  public void initViews() {
    super.initViews();
    toolbarTitle.setText(getString(R.string.buy_me_add_item));
    toolbarTitle.setVisibility(View.VISIBLE);
    backButton.setVisibility(View.VISIBLE);
    nestedDocumentLists.add(new NestedListModel());
    nestedExtensionLists.add(new NestedListModel());
    // Keeps the service whose id matches; if several match the last one wins, and if none match
    // selectedService stays null.
    serviceModels = MetaDataModel.fetchServiceModels(this, "1", 1);
    for (ServiceModel serviceModel : serviceModels) {
      if (serviceModel.getId().equals("306885313443901138")) {
        selectedService = serviceModel;
      }
    }
    // Masks uiMode to its night bits; any value other than yes or no leaves isDarkTheme at its
    // default of false.
    int nightModeFlags = activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    switch (nightModeFlags) {
      case Configuration.UI_MODE_NIGHT_YES:
        isDarkTheme = true;
        break;
      case Configuration.UI_MODE_NIGHT_NO:
        isDarkTheme = false;
        break;
    }
    // The trip type toggle is only offered when the second service is available
    if (selectedService != null) {
      clTripTypeGroupButton.setVisibility(View.VISIBLE);
    }
  }

  @OnClick(R.id.proceedButton)
  public void setBtnProceed() {
    // Stops at the first failing row, which has already shown its snackbar.
    if (validateItems(items)) {
      filePaths.clear();
      fileExtensions.clear();
      // Flattens each row's files in row order, so rows holding [a, b], nothing and [c] give
      // filePaths [a, b, c], and the extensions line up the same way.
      collectDocumentPaths();
      collectExtensionPaths();
      Bundle bundle = new Bundle();
      FileModel fileModel = new FileModel();
      fileModel.setFileExtList(fileExtensions);
      fileModel.setFilePathList(filePaths);
      // The cast holds while items is still the ArrayList created at its declaration.
      bundle.putParcelableArrayList("buymelist", (ArrayList<? extends Parcelable>) items);
      bundle.putParcelable("BOOKING_DISPLAY_DETAILS", fileModel);
      bundle.putString("SERVICE_ID", serviceId);
      openActivity(activity, CustomerBuyMeMapActivity.class, bundle);
    }
  }

  @OnClick(R.id.constraintLayoutAddItem)
  public void setImgAddItem() {
    // One new slot in each parallel list keeps their indexes aligned with the new row.
    nestedDocumentLists.add(new NestedListModel());
    nestedExtensionLists.add(new NestedListModel());
    items.add(new BuyMeAddItem("", "", 1));
    // Called after the add, so the new row sits at the size minus one. For example, with 2
    // rows before the add, it notifies position 2 where the new row sits.
    adapter.notifyItemInserted(nestedExtensionLists.size() - 1);
  }

  @Override
  public void onIndex(int adapterPosition) {
    // Removes the row from all three lists at the same index, so every later row shifts down by
    // one in each list.
    items.remove(adapterPosition);
    nestedDocumentLists.remove(adapterPosition);
    nestedExtensionLists.remove(adapterPosition);
    adapter.notifyItemRemoved(adapterPosition);
  }

  @Override
  public void onIndexText(int adapterPosition, String buyMeItem) {
    // Text from a row sets its description, while acceptIndexText sets its name.
    items.get(adapterPosition).setItemDescription(buyMeItem);
  }

  @Override
  public void acceptIndexText(int adapterPosition, String buyMeItem) {
    items.get(adapterPosition).setItemName(buyMeItem);
  }

  @Override
  public void onCount(int adapterPosition) {
    // A second pick started before the first one returns overwrites this, and both files then go
    // to the later row.
    this.pendingAdapterPosition = adapterPosition;
    Intent intent = new Intent(activity, ImagePickerActivity.class);
    intent.putExtra("UPLOAD_TYPE", "file");
    // 1003 is the request code that onActivityResult checks for.
    startActivityForResult(intent, 1003);
  }

  @Override
  public void acceptRange(int adapterPosition, int itemPosition) {
    Log.d("adapterPosition::", String.valueOf(adapterPosition));
    Log.d("itemPosition::", String.valueOf(itemPosition));
    Gson gson = new Gson();
    Log.d("nestedDocumentList::", gson.toJson(nestedDocumentLists));
    Log.d("nestedExtensionList::", gson.toJson(nestedExtensionLists));
    // Removes the file at itemPosition from both the paths and the extensions of that row, so each
    // pair stays aligned, then rebinds the row.
    nestedDocumentLists.get(adapterPosition).getNestedList().remove(itemPosition);
    nestedExtensionLists.get(adapterPosition).getNestedList().remove(itemPosition);
    adapter.notifyItemChanged(adapterPosition);
  }

  public final void collectDocumentPaths() {

    for (NestedListModel nestedList : nestedDocumentLists) {
      // Rows with no picked files still hold a null list and are skipped.
      if (nestedList.getNestedList() != null) {
        filePaths.addAll(nestedList.getNestedList());
      }
    }
  }

  public final void collectExtensionPaths() {

    for (NestedListModel nestedList : nestedExtensionLists) {
      if (nestedList.getNestedList() != null) {
        fileExtensions.addAll(nestedList.getNestedList());
      }
    }
  }

  /**
   * Returns false at the first row with an empty name or a zero quantity and shows the matching
   * message. An empty item list passes the loop and is caught by the adapter count check.
   */
  public final Boolean validateItems(List<BuyMeAddItem> items) {
    for (BuyMeAddItem item : items) {
      if (item.getItemName().equals("") || item.getItemName() == null) {
        Log.d("items", item.getItemName() + item.getItemDescription() + "-------" + item.getItemQuantity());
        UiUtils.showSnackbar(activity, getString(R.string.msg_item_name), MessageType.ERROR);
        return false;
      } else {
        if (item.getItemQuantity() == 0) {
          Log.d("items", item.getItemName() + item.getItemDescription() + "-------" + item.getItemQuantity());
          UiUtils.showSnackbar(activity, getString(R.string.msg_item_quantity), MessageType.ERROR);
          return false;
        }
      }
    }
    if (adapter.getItemCount() == 0) {
      UiUtils.showSnackbar(activity, getString(R.string.msg_item_add), MessageType.ERROR);
      return false;
    }
    return true;
  }

  public final void setTabListeners() {
    // Each button restyles its partner as unpressed, shows itself pressed in the dark or light
    // variant, and sets serviceId.
    oneWayTrip.setOnClickListener(view -> {
      twoWayTrip.setBackground(getResources().getDrawable(R.drawable.shape_tab_right_normal));
      twoWayTrip.setTextColor(isDarkTheme ? getResources().getColor(R.color.white) : getResources().getColor(R.color.grey_color));
      oneWayTrip.setBackground(isDarkTheme ? getResources().getDrawable(R.drawable.shape_tab_left_pressed_dark) : getResources().getDrawable(R.drawable.shape_tab_left_pressed));
      serviceId = "256127675781163568";
    });
    twoWayTrip.setOnClickListener(view -> {
      oneWayTrip.setBackground(getResources().getDrawable(R.drawable.shape_tab_left_normal));
      oneWayTrip.setTextColor(isDarkTheme ? getResources().getColor(R.color.white) : getResources().getColor(R.color.grey_color));
      twoWayTrip.setBackground(isDarkTheme ? getResources().getDrawable(R.drawable.shape_tab_right_pressed_dark) : getResources().getDrawable(R.drawable.shape_tab_right_pressed));
      // This is the same id initViews looks for when deciding whether to show the toggle.
      this.serviceId = "306885313443901138";
    });
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results without data, or with any other request code, are ignored.
    if ((data != null) && (requestCode == 1003)) {
      handleImageResult(data);
    }
  }

  public final void handleImageResult(final Intent data) {
    final String uploadedFilePath = data.getStringExtra("IMAGE_FILE");
    final String extension = data.getStringExtra("FILE_EXTENSION");
    // An empty path leaves the row unchanged.
    if (!TextUtils.isEmpty(uploadedFilePath)) {
      // The two inner lists are only ever set together here, so both are created when the first
      // file arrives for a row.
      if (nestedDocumentLists.get(pendingAdapterPosition).getNestedList() == null) {
        nestedDocumentLists.get(pendingAdapterPosition).setNestedList(new ArrayList<>());
        nestedExtensionLists.get(pendingAdapterPosition).setNestedList(new ArrayList<>());
      }
      nestedDocumentLists.get(pendingAdapterPosition).getNestedList().add(uploadedFilePath);
      // The extension is added even when null, so each path keeps its extension at the same index.
      nestedExtensionLists.get(pendingAdapterPosition).getNestedList().add(extension);
      adapter.notifyItemChanged(pendingAdapterPosition);
    }
  }
}
