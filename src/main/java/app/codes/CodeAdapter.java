/*
 * Renders a list of CodeItem entries, each row showing a name and a code with share and copy
 * buttons. Binding reads the item at the row's position and wires fresh button handlers that
 * capture that row's name and code, so a recycled holder never acts on a previous row's values.
 * The share and copy actions use the context given at construction, which must be able to start
 * activities and reach the clipboard service. Taps on the row itself go to an optional
 * CodeClickListener.
 */
package app.codes;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import talrora.apps.hiddencode.R;

public class CodeAdapter extends RecyclerView.Adapter<CodeAdapter.CodeViewHolder> {
    public Context context;
    public LayoutInflater inflater;
    public CodeClickListener clickListener;
    public List<CodeItem> items;

    public CodeAdapter(Context context, List<CodeItem> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
    }

    @Override
    public CodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.code_item, parent, false);
        return new CodeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CodeViewHolder holder, int position) {
        final String name = items.get(position).getName();
        final String code = items.get(position).getCode();
        holder.nameView.setText(name);
        holder.codeView.setText(code);
        // The handlers are replaced on every bind rather than set once in the holder, because the
        // row's name and code are only known here.
        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, name);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, code);
                sharingIntent.setType("text/plain");
                context.startActivity(Intent.createChooser(sharingIntent, "Share code with friends..."));
            }
        });

        holder.copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The label only describes the clip; the copied text is the code alone, without
                // the name.
                ClipData clip = ClipData.newPlainText("USSD copied", code);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(context, "USSD copied", Toast.LENGTH_SHORT).show();
            }
        });

        // Both branches are needed because holders are recycled: with 5 items, the holder that hid
        // its divider at position 4 may later be rebound to position 2 and must show the divider
        // again.
        if(position == this.getItemCount() - 1)
            holder.bottomDivider.setVisibility(View.GONE);
        else
            holder.bottomDivider.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class CodeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View bottomDivider;
        public TextView nameView, codeView;
        public ImageView shareButton, copyButton;

        public CodeViewHolder(View itemView) {
            super(itemView);
            bottomDivider = itemView.findViewById(R.id.bottom);
            nameView = itemView.findViewById(R.id.txtName);
            codeView = itemView.findViewById(R.id.txtCode);
            shareButton = itemView.findViewById(R.id.btnShare);
            copyButton = itemView.findViewById(R.id.btnCopy);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(clickListener != null) clickListener.onItemClick(v, this.getAdapterPosition());
        }
    }

    // allows clicks events to be caught
    public void setClickListener(CodeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    // parent activity will implement this method to respond to click events
    public interface CodeClickListener {
        void onItemClick(View view, int position);
    }
}
