-- Belgium's own values, applied over catalog.sql for products_fr_BE.db: its bank account number
-- (3 + 7 + 2 digits, BelgianBankAccountInput) and IBAN.
UPDATE Parameters SET Value = '^[0-9]{12}$' WHERE Name = 'BBANRegEx';
UPDATE Parameters SET Value = '16' WHERE Name = 'IBANLength';
UPDATE Parameters SET Value = '^BE[0-9]{14}$' WHERE Name = 'IBANRegEx';
