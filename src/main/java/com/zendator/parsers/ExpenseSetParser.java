/*
 * Parses an XML expense feed into ExpenseCreateModel records, each with an optional nested
 * ExpenseCreateDataModel, and collects them in the list of the ExpenseCreateMainModel given to the
 * constructor. Start tags only open models: the first entry opens an expense, and a nested entry
 * opens its data part. onEndElement copies d: fields into whichever models are open. The closing
 * tag of the inner entry attaches the data part to the expense. The closing tag of the outer entry
 * appends the expense to the list. Dates are converted through DateTimeUtil as they are read.
 */
package com.zendator.parsers;

import com.zendator.models.response.ExpenseCreateDataModel;
import com.zendator.models.response.ExpenseCreateMainModel;
import com.zendator.models.response.ExpenseCreateModel;
import com.zendator.utils.DateTimeUtil;
import com.pelvarel.model.IModel;
import com.pelvarel.parser.AbstractSAXParser;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ExpenseSetParser extends AbstractSAXParser
{

	private ExpenseCreateMainModel mExpenseCreateMainModel;

	private ExpenseCreateModel mExpenseCreateModel;

	private ExpenseCreateDataModel mExpenseCreateDataModel;

	ArrayList<ExpenseCreateModel> mArrExpenseCreateModels;

	/**
	 * The list comes from the model that was passed in, so parsed expenses are added to what that
	 * model already holds.
	 */
	public ExpenseSetParser(ExpenseCreateMainModel mExpenseCreateMainModel)
	{
		this.mExpenseCreateMainModel = mExpenseCreateMainModel;
		mArrExpenseCreateModels = mExpenseCreateMainModel.getExpenseCreateModels();
	}

	@Override
	public IModel parse(String response) throws Exception
	{
		init();

		// The list is stored back on the main model before parsing, and parse returns that same
		// main model.
		mExpenseCreateMainModel.setExpenseCreateModels(mArrExpenseCreateModels);
		saxParser.parse(new ByteArrayInputStream(response.getBytes()), this);
		return mExpenseCreateMainModel;
	}


	/*
	 * The first "entry" opens an expense; a nested "entry" opens its expense data.
	 */
	@Override
	public void onStartElement(String uri, String localName, String name, Attributes attributes) throws SAXException, IllegalArgumentException
	{

		// An entry tag seen while both models are open falls through both branches, so a third
		// nesting level opens nothing.
		if (name.equalsIgnoreCase("entry") && mExpenseCreateModel == null)
		{
			mExpenseCreateModel = new ExpenseCreateModel();
		}
		else if (name.equalsIgnoreCase("entry") && mExpenseCreateDataModel == null && mExpenseCreateModel != null)
		{
			mExpenseCreateDataModel = new ExpenseCreateDataModel();
		}

	}

	@Override
	public void onEndElement(String uri, String localName, String name) throws SAXException
	{
		// Tags outside an open expense are ignored.
		if (mExpenseCreateModel != null)
		{
			// The data fields are set only while a nested entry is open. The expense fields below
			// are checked even then, so a header tag inside the nested entry also sets the
			// expense.
			if (mExpenseCreateDataModel != null)
			{
				if (name.equalsIgnoreCase("d:Epcod"))
					mExpenseCreateDataModel.setEPCOD(getNodeValue());
				if (name.equalsIgnoreCase("d:Salpr"))
					mExpenseCreateDataModel.setSALPR(getNodeValue());
				if (name.equalsIgnoreCase("d:Epyer"))
					mExpenseCreateDataModel.setEPYER(getNodeValue());
				if (name.equalsIgnoreCase("d:Vdate"))
					mExpenseCreateDataModel.setVDATE(DateTimeUtil.convertServerStringIntoDate(getNodeValue()));
				if (name.equalsIgnoreCase("d:Tcost"))
					mExpenseCreateDataModel.setTCOST(getNodeValue());
				if (name.equalsIgnoreCase("d:Ctcot"))
					mExpenseCreateDataModel.setCTCOT(getNodeValue());
				if (name.equalsIgnoreCase("d:Hotel"))
					mExpenseCreateDataModel.setHOTEL(getNodeValue());
				if (name.equalsIgnoreCase("d:Chotel"))
					mExpenseCreateDataModel.setCHOTEL(getNodeValue());
				if (name.equalsIgnoreCase("d:Food"))
					mExpenseCreateDataModel.setFOOD(getNodeValue());
				if (name.equalsIgnoreCase("d:Cfood"))
					mExpenseCreateDataModel.setCFOOD(getNodeValue());
				if (name.equalsIgnoreCase("d:Comm"))
					mExpenseCreateDataModel.setCOMM(getNodeValue());
				if (name.equalsIgnoreCase("d:Ccomm"))
					mExpenseCreateDataModel.setCCOMM(getNodeValue());
				if (name.equalsIgnoreCase("d:Stary"))
					mExpenseCreateDataModel.setSTARY(getNodeValue());
				if (name.equalsIgnoreCase("d:Cstary"))
					mExpenseCreateDataModel.setCSTARY(getNodeValue());
				if (name.equalsIgnoreCase("d:Stats"))
					mExpenseCreateDataModel.setSTATS(getNodeValue());
				if (name.equalsIgnoreCase("d:Crnam"))
					mExpenseCreateDataModel.setCRNAM(getNodeValue());
				if (name.equalsIgnoreCase("d:Aremk"))
					mExpenseCreateDataModel.setAREMK(getNodeValue());
				if (name.equalsIgnoreCase("d:Conveyance"))
					mExpenseCreateDataModel.setCONVEYANCE(getNodeValue());
				if (name.equalsIgnoreCase("d:Cconveyance"))
					mExpenseCreateDataModel.setCCONVEYANCE(getNodeValue());
				if (name.equalsIgnoreCase("d:Dallowance"))
					mExpenseCreateDataModel.setDALLOWANCE(getNodeValue());
				if (name.equalsIgnoreCase("d:Cdallowance"))
					mExpenseCreateDataModel.setCDALLOWANCE(getNodeValue());
				if (name.equalsIgnoreCase("d:Others"))
					mExpenseCreateDataModel.setOTHERS(getNodeValue());
				if (name.equalsIgnoreCase("d:Cothers"))
					mExpenseCreateDataModel.setCOTHERS(getNodeValue());
				if (name.equalsIgnoreCase("d:Cremarks"))
					mExpenseCreateDataModel.setCREMARKS(getNodeValue());
			}

			// These header fields apply whenever an expense is open, whether they appear before or
			// after its nested entry.
			if (name.equalsIgnoreCase("d:CDate"))
				mExpenseCreateModel.setCDate(DateTimeUtil.convertServerStringIntoDate(getNodeValue()));
			if (name.equalsIgnoreCase("d:VisitDate"))
				mExpenseCreateModel.setVisitDate(DateTimeUtil.convertServerStringIntoDate(getNodeValue()));
			if (name.equalsIgnoreCase("d:BeatName"))
				mExpenseCreateModel.setBeatName(getNodeValue());
			if (name.equalsIgnoreCase("d:Customer"))
				mExpenseCreateModel.setCustomer(getNodeValue());
			if (name.equalsIgnoreCase("d:AdhCust"))
				mExpenseCreateModel.setAdhCust(getNodeValue());
			if (name.equalsIgnoreCase("d:Acitivity"))
				mExpenseCreateModel.setAcitivity(getNodeValue());
			if (name.equalsIgnoreCase("d:ApprStatus"))
				mExpenseCreateModel.setApprStatus(getNodeValue());
			if (name.equalsIgnoreCase("d:Vstatus"))
				mExpenseCreateModel.setVstatus(getNodeValue());
			if (name.equalsIgnoreCase("d:CalId"))
				mExpenseCreateModel.setCalId(getNodeValue());
			if (name.equalsIgnoreCase("d:Bpid"))
				mExpenseCreateModel.setBpid(getNodeValue());
			if (name.equalsIgnoreCase("d:CreatedBy"))
				mExpenseCreateModel.setCreatedBy(getNodeValue());
			// Which closing entry this is depends on state. If the data model is open, it is the
			// inner entry. For example, with the tags entry, entry, /entry, /entry, the first
			// close attaches the data and the second close adds the expense.
			if (name.equalsIgnoreCase("entry"))
			{
				if (mExpenseCreateDataModel != null)
				{
					ExpenseCreateDataModel	expenseCreateDataModel1 = new ExpenseCreateDataModel();
					mExpenseCreateModel.setExpenseCreateDataModel(mExpenseCreateDataModel);
					// Clearing the data model lets the next closing entry be treated as the outer
					// one.
					mExpenseCreateDataModel = null;
				}
				else if (mExpenseCreateModel != null)
				{
					ExpenseCreateModel	expenseCreateModel1 = new ExpenseCreateModel();
					// The expense is added only at the outer close, so an expense whose outer
					// entry never closes stays out of the list.
					mArrExpenseCreateModels.add(mExpenseCreateModel);
					// After the expense is cleared, the next entry start opens a new expense.
					mExpenseCreateModel = null;
				}
			}
		}
	}

	@Override
	public void characters(char[] chars, int start, int length)
	{
		super.characters(chars, start, length);
	}

}
