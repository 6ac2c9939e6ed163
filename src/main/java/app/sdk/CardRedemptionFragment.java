/*
 * Shows one Card's redemption screen. On view creation, the fragment reads the card and three
 * display flags from its arguments. It builds a CardRedemptionState that the data-binding layout
 * reads, wraps each display detail in a RedemptionDetailLayout and packs those views into rows. It
 * then wires the URL button to a browser intent and renders the HTML instructions. The card,
 * binding and state fields are filled in onCreateView and read by the click listener afterwards.
 */
package app.sdk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.BaseObservable;
import androidx.databinding.DataBindingUtil;

import com.dorronor.andraise.R;
import com.dorronor.andraise.apiv2.model.error.CloudException;
import com.dorronor.andraise.tracking.model.ScreenEvent;
import com.dorronor.andraise.wallet.model.Card;
import com.dorronor.andraise.wallet.model.Detail;
import com.dorronor.andraise.wallet.walletdetails.WalletCardDetailsActivity;
import com.dorronor.andraise.widget.RedemptionDetailLayout;

import java.util.ArrayList;

public class CardRedemptionFragment extends BaseFragment {
  Card card;
  CardDetailBindingBase binding;
  CardRedemptionState state;
  protected ScreenEvent getScreenEvent() {
    return ScreenEvent.NOT_TRACKED;
  }
  
  /**
   * Packs the serialized card and the three flags into the arguments. No card id is stored, so a
   * fragment made here takes the serialized-card path in onCreateView.
   */
  public static CardRedemptionFragment newInstance(Card brandCard, boolean showBrandName, boolean barcodeAtTop, boolean showDivider) {
    CardRedemptionFragment fragment = new CardRedemptionFragment();
    Bundle bundle = new Bundle();
    bundle.putSerializable("EXTRA_BRAND_CARD", brandCard);
    bundle.putBoolean("EXTRA_SHOW_BRAND_NAME", showBrandName);
    bundle.putBoolean("EXTRA_BARCODE_AT_TOP", barcodeAtTop);
    bundle.putBoolean("EXTRA_SHOW_DIVIDER", showDivider);
    fragment.setArguments(bundle);
    return fragment;
  }
  
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // An id argument makes the fragment ask its host for the card, which requires the host to be a
    // WalletCardDetailsActivity; otherwise the cast fails.
    if (getArguments().containsKey("EXTRA_BRAND_CARD_ID")) {
      this.card = ((WalletCardDetailsActivity)getActivity()).findCard(getArguments().getString("EXTRA_BRAND_CARD_ID"));
    } else {
      this.card = (Card)getArguments().getSerializable("EXTRA_BRAND_CARD");
    } 
    // The brand name defaults to shown when the flag is missing; the barcode-position and divider
    // flags default to false.
    boolean showBrandName = getArguments().getBoolean("EXTRA_SHOW_BRAND_NAME", true);
    boolean barcodeAtTop = getArguments().getBoolean("EXTRA_BARCODE_AT_TOP");
    boolean showDivider = getArguments().getBoolean("EXTRA_SHOW_DIVIDER");
    this.state = new CardRedemptionState(getActivity(), this.card, showBrandName, barcodeAtTop, showDivider);
    // The view is inflated without a parent and is not attached; the returned root is handed back
    // to the fragment framework.
    this.binding = (CardDetailBindingBase)DataBindingUtil.inflate(inflater, R.layout.fragment_card_redemption, null, false);
    ArrayList<RedemptionDetailLayout> redemptionDetails = new ArrayList<>();
    for (Detail detail: this.card.getDisplayDetails())
      redemptionDetails.add(new RedemptionDetailLayout(getContext(), detail, this.card.getId())); 
    // addRedemptionDetails reads each view's tag as a Detail to decide its placement.
    addRedemptionDetails(getContext(), this.binding.detailsContainer, redemptionDetails, showDivider);
    this.binding.setState(this.state);
    // 0 is View.VISIBLE, so the click listener is attached only if the button is visible at this
    // moment.
    if (this.binding.urlButton.getVisibility() == 0)
      this.binding.urlButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
              Intent browserIntent = new Intent(Intent.ACTION_VIEW);
              // Opens the URL detail's value with an ACTION_VIEW intent, which lets the system
              // pick a browser.
              browserIntent.setData(Uri.parse(CardRedemptionFragment.this.state.getUrlDetail().getValue()));
              CardRedemptionFragment.this.startActivity(browserIntent);
            }
          }); 
    // The instructions are parsed as HTML, and LinkMovementMethod makes their links clickable. Any
    // failure is reported with the brand slug and card id instead of being rethrown, and the text
    // is left unset.
    if (!ListUtils2.isEmpty(this.state.getInstructions2()))
      try {
        this.binding.instructionsText.setText(HtmlUtil.fromHtml(this.state.getInstructions2()));
        this.binding.instructionsText.setMovementMethod(new LinkMovementMethod());
      } catch (Exception e) {
        ToastUtils.reportException(new CloudException("Redemption Instructions: slug:" + this.card.getBrand().getSlug() + " " + this.card.getId()));
      }  
    return this.binding.getRoot();
  }
  
  // Number and CSC take a full row; other details are packed into rows up to the screen width.
  private void addRedemptionDetails(Context context, LinearLayout container, ArrayList<RedemptionDetailLayout> redemptionDetailViews, boolean showDivider) {
    // Existing children are cleared first, so a repeat call does not duplicate the rows.
    container.removeAllViews();
    // The row budget is the x of the device size minus 32.
    int maxWidthOfCompactLayout = DeviceUtils.getDeviceSize(context).x - 32;
    LinearLayout curLayout = new LinearLayout(context);
    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, gravity 3 is LEFT and orientation 0 is
    // HORIZONTAL.
    curLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
    curLayout.setGravity(3);
    curLayout.setOrientation(0);
    int curWidth = 0;
    for (int i = 0; i < redemptionDetailViews.size(); i++) {
      RedemptionDetailLayout layout = redemptionDetailViews.get(i);
      Detail.Field field = ((Detail)layout.getTag()).getFieldEnum();
      if (field == Detail.Field.NUMBER || field == Detail.Field.CSC) {
        layout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        // A full-width view is added to the container at once, while the row being filled is added
        // only later. So a NUMBER or CSC coming after compact details appears above them.
        container.addView(layout);
        continue;
      } 
      // measure(0, 0) uses UNSPECIFIED specs to get the view's natural size. Gravity 83 is BOTTOM
      // plus LEFT. The view is measured again once it has fixed-width params.
      layout.measure(0, 0);
      layout.setGravity(83);
      layout.setLayoutParams(new LinearLayout.LayoutParams(layout.getMeasuredWidth(), -2));
      layout.measure(0, 0);
      curWidth += layout.getMeasuredWidth();
      // Example with a budget of 1048: widths 400 and 400 give a running total of 800 and both
      // fit; a 300 makes 1100, so the row closes and a new row starts with curWidth 300. A total
      // exactly equal to the budget also starts a new row.
      if (curWidth < maxWidthOfCompactLayout) {
        curLayout.addView(layout);
        continue;
      } 
      container.addView(curLayout);
      curLayout = new LinearLayout(context);
      curLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
      curLayout.setOrientation(0);
      curLayout.setGravity(3);
      // The new row gets explicit measured width and height params instead of the wrap params used
      // in the first row.
      curLayout.addView(layout, new LinearLayout.LayoutParams(layout.getMeasuredWidth(), layout.getMeasuredHeight()));
      curWidth = layout.getMeasuredWidth();
    } 
    // 0 is SHOW_DIVIDER_NONE; dividers go away when there is a single detail or the flag is off.
    if (redemptionDetailViews.size() == 1 || !showDivider)
      container.setShowDividers(0); 
    curLayout.setFocusable(true);
    // The last row is added even when it is empty, for example when every detail is NUMBER or CSC;
    // only this last row is made focusable.
    container.addView(curLayout);
  }
  
  /**
   * Observable state the layout binds to. The constructor derives the scaled barcode bitmap and
   * the first URL detail, and the getters pass through card fields or turn flags into view values.
   */
  public static class CardRedemptionState extends BaseObservable {
    private Card card;
    
    private boolean showBrandName;
    
    private boolean barcodeAtTop;
    
    private boolean showDivider;
    
    private Bitmap barcodeBitmap;
    
    private Detail urlDetail;
    
    private boolean hasUrlDetail = false;
    
    public CardRedemptionState(Context context, Card card, boolean showBrandName, boolean barcodeAtTop, boolean showDivider) {
      this.card = card;
      this.showBrandName = showBrandName;
      this.barcodeAtTop = barcodeAtTop;
      this.showDivider = showDivider;
      if (card.hasBarcode() && card.getBarcode() != null) {
        Detail barcodeDetail = card.getBarcode();
        // A barcode is built only when the card says it has one and returns a non-null barcode
        // detail; otherwise the bitmap stays null.
        this.barcodeBitmap = BarcodeUtils.createBarcode(context, barcodeDetail.getValue(), barcodeDetail.getKind(), barcodeDetail.getRaw());
        int barcodeWidth = ((Integer)DeviceUtils.getScreenInfo().get(0)).intValue();
        float aspectRatio = (float)this.barcodeBitmap.getHeight() / this.barcodeBitmap.getWidth();
        // The height keeps the bitmap's aspect ratio at the first screen-info width, for example
        // 1080 wide with a 600x200 code gives 1080 * 0.3333 = 360.
        int barcodeHeight = Math.round(barcodeWidth * aspectRatio);
        // Square codes are drawn smaller than the full screen width.
        if (aspectRatio == 1.0F) {
          // For a square code, 1080 / 3.3 truncates to 327 on both sides.
          barcodeHeight = (int)(barcodeHeight / 3.3D);
          barcodeWidth = (int)(barcodeWidth / 3.3D);
        } 
        this.barcodeBitmap = Bitmap.createScaledBitmap(this.barcodeBitmap, barcodeWidth, barcodeHeight, true);
      } 
      // This scans getDetails, not getDisplayDetails, and keeps the first URL detail; with none,
      // urlDetail stays null and hasUrlDetail stays false.
      for (Detail detail: card.getDetails()) {
        if (detail.getFieldEnum() == Detail.Field.URL) {
          this.urlDetail = detail;
          this.hasUrlDetail = true;
          break;
        } 
      } 
    }
    
    public String getEndorsement() {
      return this.card.getEndorsement();
    }
    
    public String getLastDigits() {
      return this.card.getLastDigits();
    }
    
    public String getName() {
      return this.card.getName();
    }
    
    public Bitmap getBarcodeBitmap() {
      return this.barcodeBitmap;
    }
    
    public int getBarcodeBottomVisibility() {
      // 0 is VISIBLE and 8 is GONE. The top and bottom barcode slots never show together, and both
      // are gone when there is no bitmap.
      return (getBarcodeBitmap() != null && !this.barcodeAtTop) ? 0 : 8;
    }
    
    public int getDividerVisibility() {
      // This returns 2 or 0, not the 0/8 codes that the barcode getters return.
      return this.showDivider ? 2 : 0;
    }
    
    public String getInstructions2() {
      return this.card.getRedemption().getInstructions();
    }
    
    public boolean isBrandNameShown() {
      return this.showBrandName;
    }
    
    public int getBarcodeTopVisibility() {
      return (getBarcodeBitmap() != null && this.barcodeAtTop) ? 0 : 8;
    }
    
    public int getBackgroundColor() {
      return ColorHelper.parseColor(this.card.getDesign().getColor());
    }
    
    public Detail getUrlDetail() {
      return this.urlDetail;
    }
    
    public boolean hasUrl() {
      return this.hasUrlDetail;
    }
    
    public String getBalanceText() {
      // With no balance object, the text is empty.
      return (this.card.getBalance() != null) ? StringUtils.formatAmount(this.card.getBalance().getCurrentValue()) : "";
    }
  }
}
