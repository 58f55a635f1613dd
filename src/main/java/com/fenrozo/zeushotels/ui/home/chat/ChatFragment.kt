/*
 * Runs the reception chat screen. It fetches messages on creation, shows them through ChatAdapter,
 * sends typed text, resends failed messages on tap and keeps the list scrolled to the newest
 * message. StateManager.chatOnForeground is true while the screen is shown and false after pause,
 * when the chat is also marked as seen.
 */
package com.fenrozo.zeushotels.ui.home.chat

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.data.models.MMessageModel
import com.fenrozo.zeushotels.data.viewModels.StateManager
import com.fenrozo.zeushotels.databinding.FragmentChatBinding
import com.fenrozo.zeushotels.ui.shared.BackFragment
import com.fenrozo.zeuskit.ui.other.AdapterClickListener

class ChatFragment : BackFragment(R.layout.fragment_chat),
    AdapterClickListener<MMessageModel>,
    View.OnLayoutChangeListener {
    /**
     * This is nullable so it can be cleared in onDestroy, and every access goes through safe
     * calls.
     */
    private var binding: FragmentChatBinding? = null
    private lateinit var adapter: ChatAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.binding = FragmentChatBinding.bind(view)

        binding?.header?.headlineField?.setText(R.string.reception_live_chat)
        binding?.chatRv?.layoutManager = LinearLayoutManager(view.context)

        adapter = ChatAdapter()
        binding?.chatRv?.adapter = adapter

        StateManager.chatOnForeground = true
        viewModel.fetchChat()

        adapter.setAdapterClickListener(this)
        binding?.sendBtn?.setOnClickListener(this)
        binding?.bottomContainer?.addOnLayoutChangeListener(this)

        // Every batch of inserted rows scrolls the list to the bottom, so the newest message stays
        // in view.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                binding?.chatRv?.scrollToBottom()
            }
        })

        viewModel.mMessages.observe(viewLifecycleOwner, Observer {
            // A null list is submitted as empty instead of keeping the old rows.
            adapter.submitList(it ?: ArrayList())
        })
    }

    override fun onResume() {
        super.onResume()
        StateManager.chatOnForeground = true
    }

    override
    fun onPause() {
        super.onPause()
        StateManager.chatOnForeground = false
        viewModel.setChatAsSeen()
    }

    override fun onDestroy() {
        super.onDestroy()
        this.binding = null
    }

    override fun onClick(view: View) {
        if (view.id == R.id.send_btn) {
            val mText = binding?.messageField?.text?.toString() ?: ""
            // Empty input is ignored, and the field is cleared only after a non-empty message is
            // handed to the view model.
            if (mText.isNotEmpty()) {
                viewModel.sendMMessage(mText)
                binding?.messageField?.text = null
            }
        } else super.onClick(view)
    }

    override fun onClick(view: View, model: MMessageModel, position: Int) {
        // Tapping an unsuccessful message sends it again
        if (model.mType == 3) {
            viewModel.resendMMessage(position)
        }
    }

    override fun onLayoutChange(
        view: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // With an oldBottom of 1800 and a bottom of 1100, the bottom container has moved up, so
        // the list is scrolled back to the newest message. A downward move or no change leaves the
        // scroll as it is.
        if (oldBottom > bottom) {
            binding?.chatRv?.scrollToBottom()
        }
    }
}
