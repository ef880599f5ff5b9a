/*
 * Builds an Android colour-picker dialog from a picker view, a preview panel and a hex text field,
 * and reports the chosen colour to CallbackHandler callbacks as separate red, green, blue and
 * alpha values. The three widgets share m_color: moving the picker updates the panel and the text,
 * and typing in the focused text field parses the hex and updates the picker and the panel.
 * Styling comes from an optional five-entry list given to the constructor. setColor and setOptions
 * may run before onCreate builds the views. Show displays the dialog and then restyles the title,
 * and the ok and cancel buttons dismiss the dialog after calling back.
 */
package com.evderia.plugins.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.github.danielnilsson9.colorpickerview.view.ColorPanelView;
import com.github.danielnilsson9.colorpickerview.view.ColorPickerView;
import com.github.danielnilsson9.colorpickerview.view.ColorPickerView.OnColorChangedListener;
import com.evderia.plugins.user.CallbackHandler;
import com.evderia.plugins.user.DrawingUtils;

import java.util.List;

public class UIColorPickerDialog extends Dialog implements
		OnColorChangedListener, TextWatcher, OnFocusChangeListener {
	private ColorPickerView	m_colorPickerView;
	private ColorPanelView	m_colorPanel;
	private EditText			m_colorText;
	/**
	 * Current colour as a packed ARGB int, opaque black at first; onOk and onTint read it.
	 */
	private int				m_color = DEF_COLOR;
	
	private CallbackHandler		m_onOkCallback;
	private CallbackHandler		m_onCancelCallback;
	private CallbackHandler		m_onTintCallback;
	
	/**
	 * When false, the text shows six hex digits, parsed colours are forced opaque and setColor
	 * forces alpha to 255.
	 */
	private boolean			m_showAlpha = true;
	
	private final static int DEF_COLOR = 0xFF000000;
	
	/**
	 * Each style string is parsed with Color.parseColor where it is used, so a malformed value
	 * throws there rather than in the constructor.
	 */
	private String sBackColor = "#ff1e1e1e";
	private String sTextColor = "#ffffffff";
	private String sButtonBackColor = "#ff0099cc";
	private String sButtonTextColor = "#ffffffff";
	/**
	 * Base text size: the edit field uses iFnt+4 and the title iFnt+6.
	 */
	private int iFnt = 16;

	public UIColorPickerDialog(Context context, String sTitle,List<String> lCommands) {
		super( context );
		// The list is used only with exactly five entries, in the order background, text, button
		// background, button text, font size; any other size keeps the defaults, and a non-numeric
		// fifth entry throws NumberFormatException.
		if( (lCommands!= null) &&(lCommands.size()==5) ) {
			sBackColor =  lCommands.get(0);
			sTextColor = lCommands.get(1);
			sButtonBackColor = lCommands.get(2);
			sButtonTextColor = lCommands.get(3);
			iFnt = Integer.parseInt(lCommands.get(4));
		}
		setTitle(sTitle);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
				
		boolean bLandscape = (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
		
		LinearLayout oView = new LinearLayout(getContext());
		int cBackColor = Color.parseColor(sBackColor);
		oView.setBackgroundDrawable(new ColorDrawable(cBackColor));
		oView.setOrientation(LinearLayout.VERTICAL);

		LinearLayout oLinearLayout = new LinearLayout(getContext());	

		// Landscape places the picker and the controls side by side, and portrait stacks them.
		if (bLandscape) {
			oLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
		} else {
			oLinearLayout.setOrientation(LinearLayout.VERTICAL);
		}
		oLinearLayout.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
		oView.addView(oLinearLayout);
		
		m_colorPickerView = createColorPickerView(bLandscape);
		// Applied here because setColor or setOptions may have changed these values before the
		// views existed.
		m_colorPickerView.setColor(m_color);
		m_colorPickerView.setAlphaSliderVisible(m_showAlpha);
		oLinearLayout.addView(m_colorPickerView);
		
		LinearLayout oBottomButtons = new LinearLayout(getContext());
		
		oBottomButtons.setOrientation(LinearLayout.VERTICAL);
		oBottomButtons.setGravity(Gravity.BOTTOM);
		
		
		oBottomButtons.addView(createColorPanelEditView());
		oBottomButtons.addView(createOkCancelButtons());
		
		oLinearLayout.addView(oBottomButtons);

		setContentView(oView);
	}
	
	private ColorPickerView createColorPickerView(boolean bLandscape) {
		ColorPickerView oColorPicker = new ColorPickerView(getContext());
		oColorPicker.setOnColorChangedListener(this);

		LayoutParams layoutParams;
		// Landscape fixes the height at 240dp and wraps the width, and portrait fixes the width at
		// 280dp.
		if (bLandscape) {
			layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DrawingUtils.dpToPx(getContext(), 240));
		} else {
			layoutParams = new LayoutParams(DrawingUtils.dpToPx(getContext(), 280), ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		oColorPicker.setLayoutParams(layoutParams);
		
		int nPadding = DrawingUtils.dpToPx(getContext(), 16);
		oColorPicker.setPadding(nPadding, nPadding, nPadding, nPadding);
		
		return oColorPicker;
	}

	private View createColorPanelEditView() {
		
		LinearLayout oView = new LinearLayout(getContext());
		oView.setOrientation(LinearLayout.HORIZONTAL);
		oView.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL|Gravity.CENTER);
		
		int nPadding = DrawingUtils.dpToPx(getContext(), 16);
		oView.setPadding(nPadding, nPadding, nPadding, nPadding);
		
		m_colorPanel = createColorPanelView();
		m_colorPanel.setColor(m_color);
		oView.addView(m_colorPanel);
		
		m_colorText = createColorEditText();
		m_colorText.setText(getColourString(m_color));
		// The listeners are added after the initial setText, so filling in the text does not reach
		// onTextChanged.
		m_colorText.addTextChangedListener(this);
		m_colorText.setOnFocusChangeListener(this);
		oView.addView(m_colorText);
		
		return oView;
	}
	
	private ColorPanelView createColorPanelView() {
		ColorPanelView oColorPanel = new ColorPanelView(getContext());
		LayoutParams oLayoutParams = new LayoutParams(DrawingUtils.dpToPx(getContext(), 50), DrawingUtils.dpToPx(getContext(), 30));
		oColorPanel.setLayoutParams(oLayoutParams);
		
		return oColorPanel;
	}

	private EditText createColorEditText() {
		EditText oEditText = new EditText(getContext());
		
		oEditText.setTextColor(Color.parseColor(sTextColor));
		// mutate() keeps the colour filter on this field's own background drawable.
		oEditText.getBackground().mutate().setColorFilter(Color.parseColor(sButtonBackColor), PorterDuff.Mode.SRC_ATOP);
		oEditText.setTextSize(iFnt+4);
		LayoutParams oEditParams = new LayoutParams(DrawingUtils.dpToPx(getContext(), 120), LayoutParams.WRAP_CONTENT);
		oEditText.setLayoutParams(oEditParams);
		
		return oEditText;
	}

	private View createOkCancelButtons() {
		
		// Loads the font from the assets fonts folder, and each button label below is a single
		// glyph code point in it.
		Typeface font = Typeface.createFromAsset(getContext().getAssets() , "fonts/" + "fontawesome-webfont.ttf");
		LinearLayout oView = new LinearLayout(getContext());
		oView.setOrientation(LinearLayout.HORIZONTAL);
		oView.setGravity(Gravity.CENTER_HORIZONTAL);
		
		// The three buttons have zero width and weight 1, so they share the row equally; outer
		// margins are 4dp and inner ones 2dp, which leaves 4dp between neighbouring buttons.
		LinearLayout.LayoutParams bParams1 = new LinearLayout.LayoutParams(0,  LinearLayout.LayoutParams.WRAP_CONTENT);
		bParams1.setMargins(DrawingUtils.dpToPx(getContext(), 4), 0, DrawingUtils.dpToPx(getContext(), 2), DrawingUtils.dpToPx(getContext(), 4));
		bParams1.weight = 1;
		
		LinearLayout.LayoutParams bParams2 = new LinearLayout.LayoutParams(0,  LinearLayout.LayoutParams.WRAP_CONTENT);
		bParams2.setMargins(DrawingUtils.dpToPx(getContext(), 2), 0, DrawingUtils.dpToPx(getContext(), 2), DrawingUtils.dpToPx(getContext(), 4));
		bParams2.weight = 1;
		
		LinearLayout.LayoutParams bParams3 = new LinearLayout.LayoutParams(0,  LinearLayout.LayoutParams.WRAP_CONTENT);
		bParams3.setMargins(DrawingUtils.dpToPx(getContext(), 2), 0, DrawingUtils.dpToPx(getContext(), 4), DrawingUtils.dpToPx(getContext(), 4));
		bParams3.weight = 1;
		
		Button oButton = new Button(getContext());
		oButton.setBackgroundColor(Color.parseColor(sButtonBackColor));
		oButton.setTextColor(Color.parseColor(sButtonTextColor));
		oButton.setTextSize(25);
		oButton.setTypeface(font);
		oButton.setText("\uf05c");
		oButton.setOnClickListener(new CancelClickListener());
		oButton.setLayoutParams(bParams1);

		oView.addView(oButton);

		Button oTintButton = new Button(getContext());
		oTintButton.setBackgroundColor(Color.parseColor(sButtonBackColor));
		oTintButton.setTextColor(Color.parseColor(sButtonTextColor));
		oTintButton.setTextSize(25);
		oTintButton.setTypeface(font);
		oTintButton.setText("\uf043");
		oTintButton.setOnClickListener(new TintClickListener());
		oTintButton.setLayoutParams(bParams2);
		
		oView.addView(oTintButton);

		Button oOkButton = new Button(getContext());
		oOkButton.setBackgroundColor(Color.parseColor(sButtonBackColor));
		oOkButton.setTextColor(Color.parseColor(sButtonTextColor));
		oOkButton.setTextSize(25);
		oOkButton.setTypeface(font);
		oOkButton.setText("\uf05d");
		oOkButton.setOnClickListener(new OkClickListener());
		oOkButton.setLayoutParams(bParams3);
		
		oView.addView(oOkButton);

		return oView;
	}

	class TintClickListener implements View.OnClickListener {
		public void onClick(View v) {
			onTint();
			
		}
	}

	class CancelClickListener implements View.OnClickListener {
		public void onClick(View v) {
			onCancel();
		}
	}

	class OkClickListener implements View.OnClickListener {
		public void onClick(View v) {
			onOk();
		}
	}

	@Override
	public void onColorChanged(int nColor) {
		// onTextChanged only acts while the field has focus, so clearing it first stops the
		// setText below from being parsed back into the picker.
		m_colorText.clearFocus();

		m_color = nColor;
		m_colorPanel.setColor(m_color);
		m_colorText.setText(getColourString(m_color));
		
	}
	
	/**
	 * Example: r=255, g=128, b=0, a=255 gives 0xFFFF8000, shown as "ffff8000" or, without alpha,
	 * as "ff8000"; the null checks cover calls made before onCreate.
	 */
	public void setColor (int r,int g,int b,int a) {
		if(!m_showAlpha) a= 255;
		int color = Color.argb(a,r,g,b);
		m_color = color;
		if (m_colorPickerView != null) 
			m_colorPickerView.setColor(color);
		if (m_colorPanel != null)
			m_colorPanel.setColor(color);
		if (m_colorText != null)
			m_colorText.setText(getColourString(color));
	}
	
	public void Show() {
		
		
		// show() runs first because it triggers onCreate and builds the window, so the title
		// lookups below can find their views.
		show();
							
		String dividerId = "android:id/titleDivider";
		int resId = getContext().getResources().getIdentifier("title", "id", "android");			
		
		TextView titleView = findViewById(resId);
		// The title and divider are found by platform resource ids that a theme may not provide,
		// so each one is styled only when found.
		if (titleView != null) {
			titleView.setBackgroundDrawable(new ColorDrawable(Color.parseColor(sBackColor)));
			titleView.setTextColor(Color.parseColor(sButtonBackColor));
			titleView.setTextSize(iFnt+6);
		}
		 
		View divider = findViewById(getContext().getResources().getIdentifier(dividerId,null,null));
		if (divider != null)
			divider.setBackgroundColor(Color.parseColor(sButtonBackColor));
	}
	
	/**
	 * Call before Show, because the framework refuses requestWindowFeature once onCreate has set
	 * the content view.
	 */
	public void setOptions(List<String> options) {
        if (options.indexOf("dim") !=-1) {
        	getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        	getWindow().setDimAmount(0.6f);
        }
        else   
        	getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        if (options.indexOf("notitle") != -1)  {
        	requestWindowFeature(Window.FEATURE_NO_TITLE);
        	setTitle("");
        }
        // Nothing sets m_showAlpha back to true, so a later call without "noalpha" keeps the alpha
        // slider hidden.
        if (options.indexOf("noalpha") != -1) {
			m_showAlpha = false;
			if (m_colorPickerView != null) 
				m_colorPickerView.setAlphaSliderVisible(false);
        }
	}
				
	public void setOnOkCallback(CallbackHandler oCallback) {
		m_onOkCallback = oCallback;
	}
	
	public void setOnCancelCallback(CallbackHandler oCallback) {
		m_onCancelCallback = oCallback;
	}
	
	public void setOnTintCallback(CallbackHandler oCallback) {
		m_onTintCallback = oCallback;
	}
	
	/**
	 * Tint reports the colour but leaves the dialog open.
	 */
	private void onTint() {
		if(m_onTintCallback != null)
			m_onTintCallback.call(Color.red(m_color),Color.green(m_color),Color.blue(m_color),Color.alpha(m_color));
	}
	private void onOk() {
		if(m_onOkCallback != null)
			m_onOkCallback.call(Color.red(m_color),Color.green(m_color),Color.blue(m_color),Color.alpha(m_color));
		
		dismiss();
	}
	
	/**
	 * The cancel callback gets no colour values.
	 */
	private void onCancel() {
		if(m_onCancelCallback != null)
			m_onCancelCallback.call();
		
		dismiss();
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		try {
			// Only edits typed while the field has focus count; with alpha, the partial input
			// "ff12" parses to 0x0000FF12, whose alpha is 0.
			if (m_colorText.hasFocus()) {
				m_color = getColourFromString(m_colorText.getText().toString());
				m_colorPickerView.setColor(m_color);
				m_colorPanel.setColor(m_color);
			}
		} catch (NumberFormatException nfe) {
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// When the field loses focus, text that does not parse as hex is replaced by the string
		// for the current m_color.
		if ((v == m_colorText) && (!hasFocus)) {
			try {
				Long.parseLong(m_colorText.getText().toString(), 16);
			} catch (NumberFormatException nfe) {
				m_colorText.setText(getColourString(m_color));
			}
		}
	}
	
	/**
	 * Integer.toHexString gives lower case without leading zeros, so the result is padded to a
	 * fixed width; 0x0000FF00 becomes "0000ff00" with alpha and "00ff00" without.
	 */
	private String getColourString(int color) {
		String colorString;
		if (m_showAlpha) {
			colorString = Integer.toHexString(color);
			while (colorString.length() < 8)
				colorString = "0" + colorString;
		} else {
			colorString = Integer.toHexString(color & 0x00FFFFFF);
			while (colorString.length() < 6)
				colorString = "0" + colorString;
		}

		return colorString;
	}

	// Without the alpha slider the parsed colour is always made fully opaque
	private int getColourFromString(String colorString) {
		// Long.parseLong lets eight-digit values above 0x7FFFFFFF parse, and the int cast keeps
		// the low 32 bits: "80ff0000" gives 0x80FF0000, or 0xFFFF0000 once alpha is masked off and
		// forced opaque.
		if (m_showAlpha)
			return (int) Long.parseLong(m_colorText.getText().toString(), 16);
		else
			return ((int) Long.parseLong(m_colorText.getText().toString(), 16) & 0x00FFFFFF) | 0xFF000000;
	}

}
