/*
 * Binds a list of BooksData records into RecyclerView rows showing a book's cover, title, first
 * author, description and a paid or free label. The text comes from each record's volume info and
 * the label from its sale info. Cover images load through Picasso from the thumbnail link, with a
 * fallback drawable when no link is given. Any exception during binding is printed and stops the
 * binding of that row.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Entity.OnlineBooksStore.BooksData;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterForEBooks extends RecyclerView.Adapter<AdapterForEBooks.MyViewHolder> {
    private Context mContext;
    private List<BooksData> mList;

    public AdapterForEBooks(Context mContext, List<BooksData> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_books, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try {
            if (mList != null && mList.size() > 0) {
                // Looks the item up by the holder's absolute adapter position instead of the
                // position argument.
                BooksData bookDetails = mList.get(holder.getAbsoluteAdapterPosition());
                // Only the first author is shown; when the authors array is null, a fixed
                // placeholder name is shown instead.
                holder.tv_authorName.setText(bookDetails.getVolumeInfo().getAuthors() == null?"Arjun Mehta":bookDetails.getVolumeInfo().getAuthors()[0]);
                holder.tv_bookName.setText(bookDetails.getVolumeInfo().getTitle());
                holder.tv_DescBook.setText(bookDetails.getVolumeInfo().getDescription());

                // Only a saleability of FOR_SALE, compared ignoring case, is labelled paid; a null
                // or any other value is labelled free.
                if (bookDetails.getSaleInfo().getSaleability() != null && bookDetails.getSaleInfo().getSaleability().equalsIgnoreCase("FOR_SALE")) {
                    holder.tv_freeOrPaid.setText(mContext.getResources().getString(R.string.paid));
                } else {
                    holder.tv_freeOrPaid.setText(mContext.getResources().getString(R.string.free));
                }
                // A null or empty thumbnail sets the dummy drawable as the background, while a
                // null image-links object throws here and ends binding through the outer catch.
                String bookImage = bookDetails.getVolumeInfo().getImageLinks().getThumbnail();
                if (bookImage != null && !bookImage.equalsIgnoreCase("")) {
                    // Picasso fetches the thumbnail and sets it on the image view once it has
                    // loaded.
                    Picasso.with(mContext).load(bookImage).into(holder.iv_bookImage);
                }else {
                    holder.iv_bookImage.setBackground(mContext.getResources().getDrawable(R.drawable.dummy_user));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches the five views from layout_for_books so each bind sets them directly.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_bookImage;
        private final TextView tv_bookName, tv_authorName, tv_DescBook, tv_freeOrPaid;

        public MyViewHolder(View view) {
            super(view);
            iv_bookImage = view.findViewById(R.id.iv_bookImage);
            tv_bookName = view.findViewById(R.id.tv_bookName);
            tv_authorName = view.findViewById(R.id.tv_authorName);
            tv_DescBook = view.findViewById(R.id.tv_DescBook);
            tv_freeOrPaid = view.findViewById(R.id.tv_freeOrPaid);

        }
    }
}
