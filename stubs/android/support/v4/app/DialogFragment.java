// Stand-in for the support library's DialogFragment: onCreateDialog builds the Dialog, show attaches the fragment and shows it, dismiss dismisses it.
package android.support.v4.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

public class DialogFragment extends Fragment
{
    private Dialog dialog;

    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        return new Dialog(getActivity());
    }

    // The tag is not kept: nothing looks fragments up by tag.
    public void show(FragmentManager manager, String tag)
    {
        manager.beginTransaction().add(0, this).commit();
    }

    public void dismiss()
    {
        if (dialog != null)
        {
            dialog.dismiss();
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        if (dialog == null)
        {
            dialog = onCreateDialog(null);
            // Dismissed from inside (a list item, a button, back) or by dismiss(): the fragment leaves.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
            {
                @Override
                public void onDismiss(DialogInterface d)
                {
                    if (getActivity() != null)
                    {
                        getActivity().getSupportFragmentManager().beginTransaction().remove(DialogFragment.this).commit();
                    }
                }
            });
        }
        dialog.show();
    }

    @Override
    public void onStop()
    {
        super.onStop();
        dialog.hide();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        if (dialog != null)
        {
            Dialog d = dialog;
            dialog = null;
            d.dismiss();
        }
    }
}
