/*
 * Spinner that opens a dialog of check boxes instead of a dropdown, while the spinner itself shows
 * one summary text item. setItems must be called first: it stores the items, the default text and
 * the listener and sizes the selection array that performClick and onCancel use. Each check writes
 * into that array at once. Closing the dialog, by OK or by cancelling, rebuilds the summary and
 * passes the array to the listener.
 */
package com.db.nascorp.demo.Utils;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;

import java.util.List;

/**
 * MultiSelectionSpinner presents a spinner with multiple selections using
 * check boxes. Users can select multiple items from the spinner. A
 * MultiSpinnerListener needs to be set to listen to item checks.
 */
public class MultiSelectionSpinner extends AppCompatSpinner
		implements DialogInterface.OnMultiChoiceClickListener, DialogInterface.OnCancelListener {
	
	private List<String> items;
	/**
	 * Indexed in step with items; the dialog writes into it through onClick.
	 */
	private boolean[] selected;
	private String defaultText;
	private MultiSpinnerListener listener;

	public MultiSelectionSpinner(Context context) {
		super(context);
	}

	public MultiSelectionSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public MultiSelectionSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * which is the index of the item within items.
	 */
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		selected[which] = isChecked;
	}

	/**
	 * Both OK and dismissing the dialog end here, because the OK button calls dialog.cancel().
	 */
	public void onCancel(DialogInterface dialog) {
		
		// refresh text on spinner
	    StringBuffer spinnerBuffer = new StringBuffer();
	    boolean someSelected = false;
	    for (int i = 0; i < items.size(); i++) {
	        if (selected[i] == true) {
	            spinnerBuffer.append(items.get(i));
	            spinnerBuffer.append(", ");
	            someSelected = true;
	        }
	    }
	    String spinnerText;
	    if (someSelected) {
	    	spinnerText = spinnerBuffer.toString();
	    	// Trims the trailing separator: checks on A and B build "A, B, ", which becomes "A,
	    	// B".
	    	if (spinnerText.length() > 2)
	    		spinnerText = spinnerText.substring(0, spinnerText.length() - 2);
	    } else {
	    	// With nothing checked, the spinner shows the allText given to setItems.
	    	spinnerText = defaultText;
	    }
	    
		ArrayAdapter<String> adapter =
				new ArrayAdapter<>(getContext(),
						android.R.layout.simple_spinner_item,
						new String[]{ spinnerText });

		setAdapter(adapter);
		// The listener receives the array the spinner keeps, so changes it makes show up in the
		// next dialog; a null listener throws here.
		listener.onItemsSelected(selected);
	}

	@Override
	public boolean performClick() {
		// If setItems was never called, items is null, the exception is printed and no dialog
		// appears.
		try {CharSequence[] mItems = new CharSequence[items.size()];
			AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
			mItems = items.toArray(mItems);
			// Passing selected makes the dialog open with the previous checks restored.
			builder.setMultiChoiceItems(mItems, selected, this);
			builder.setPositiveButton(android.R.string.ok,
					(dialog, which) -> dialog.cancel());
			builder.setOnCancelListener(this);
			builder.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returning true without calling super keeps the normal spinner dropdown from opening.
		return true;
	}

	public void setItems(List<String> items, String allText, MultiSpinnerListener listener) {
		try {
			this.items = items;
			this.defaultText = allText;
			this.listener = listener;

			// nothing selected by default
			selected = new boolean[items.size()];
			// Each call to setItems clears every earlier selection.
			for (int i = 0; i < selected.length; i++)
				selected[i] = false;
			
			ArrayAdapter<String> adapter =
					new ArrayAdapter<>(getContext(),
							android.R.layout.simple_spinner_item,
							new String[]{ allText });

			setAdapter(adapter);
		} catch (Exception e){
			e.printStackTrace();
		}

	}
	
	public interface MultiSpinnerListener {
		void onItemsSelected(boolean[] selected);
	}
}
