// Stand-in for the support library's DialogFragment (short name s): a(Bundle) builds the Dialog, a(ac, tag) attaches the fragment and shows it, a() dismisses it.
package android.support.v4.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

public class s extends Fragment
{
    private Dialog dialog;

    public Dialog a(Bundle savedInstanceState)
    {
        return new Dialog(getActivity());
    }

    // The tag is not kept: nothing looks fragments up by tag.
    public void a(ac manager, String tag)
    {
        manager.a().add(0, this).b();
    }

    public void a()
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
            dialog = a((Bundle) null);
            // Dismissed from inside (a list item, a button, back) or by a(): the fragment leaves.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
            {
                @Override
                public void onDismiss(DialogInterface d)
                {
                    if (getActivity() != null)
                    {
                        getActivity().f().a().remove(s.this).b();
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
